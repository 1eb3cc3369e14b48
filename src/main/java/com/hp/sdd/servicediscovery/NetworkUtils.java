package com.hp.sdd.servicediscovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

    /**
     * The broadcast address of the Wi-Fi network the phone is on, or the limited broadcast
     * address when it is not known.
     */
    @NonNull
    public static InetAddress getDiscoveryAddress(@NonNull Context context) throws UnknownHostException {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager != null ? wifiManager.getDhcpInfo() : null;
        if (dhcp == null || dhcp.ipAddress == 0 || dhcp.netmask == 0) {
            return InetAddress.getByName("255.255.255.255");
        }
        // DhcpInfo holds addresses in little-endian order
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> (k * 8)) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }
}
