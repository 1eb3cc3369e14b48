/*
 * Gathers the phone's network facts for diagnosis logs. A singleton keeps the WifiManager for the
 * connection text and the gateway, while the static connectivity check and the address lookup use
 * other system APIs. pingHost runs the system ping and both stores and logs its output.
 */
package com.gallanor.mibase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gallanor.log.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's Wi-Fi state for network diagnosis logs: connection, addresses, and ping results.
 */
public class WifiUtil {
    private static WifiUtil instance;
    private final WifiManager wifiManager;

    private WifiUtil(Context context) {
        // The application context is used, so that the long-lived singleton does not keep an
        // Activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Synchronized, so that the first calls racing each other create only one instance; the
     * context passed in later calls is ignored.
     */
    public static synchronized WifiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WifiUtil(context);
        }
        return instance;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when the active network is connected and is of the Wi-Fi type; it is false
        // with no ConnectivityManager or no active network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The connected network as text (SSID, BSSID, signal, speed), or null without Wi-Fi. */
    public String getWifiInfo(Context context) {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.toString();
    }

    /** The phone's first IPv4 address that isn't a loopback one, or null. */
    public String getLocalIpAddress(Context context) {
        try {
            // Every interface is searched in the order the system returns them, so the address
            // found may belong to a non-Wi-Fi interface. Any exception is logged and ends in null.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("getLocalIpAddress: " + e.getMessage());
        }
        return null;
    }

    /** The Wi-Fi gateway's address, or null without a DHCP lease. */
    public String getGatewayIp() {
        // A gateway of 0 is treated like a missing DHCP lease.
        if (wifiManager == null || wifiManager.getDhcpInfo() == null || wifiManager.getDhcpInfo().gateway == 0) {
            return null;
        }
        int ip = wifiManager.getDhcpInfo().gateway;
        // The int keeps the address bytes lowest first, so the lowest byte is printed first; the
        // mask drops the sign bits that >> copies in.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /** Pings host count times, appends the output to logs and logs it under label. */
    public void pingHost(String host, int count, StringBuffer logs, String label) {
        try {
            // The array form runs ping without a shell and passes host as a single argument.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(count), host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // Standard output is read to its end before waitFor, so the process is not left
                // blocked on a full pipe. Error output is not read.
                while ((line = reader.readLine()) != null) {
                    logs.append(line).append('\n');
                }
            }
            // The exit code goes straight after the last line; a failure to start or read the
            // process appends the exception message instead.
            logs.append("exit ").append(process.waitFor());
        } catch (Exception e) {
            logs.append(e.getMessage());
        }
        // The whole buffer is logged, including any text the caller put in it before this call.
        LogUtils.e(label + logs);
    }
}
