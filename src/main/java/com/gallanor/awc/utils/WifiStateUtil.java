/*
 * Inspects the device's current Wi-Fi connection, classifies it for FindConnectSsidListener
 * callers, and registers a broadcast receiver for Wi-Fi state changes. notifyConnectState reads
 * the SSID through getCurrentSsid, reports it, then calls exactly one of three callbacks. The
 * Mi-Setup test also depends on the router IP returned by getWifiIp.
 */
package com.gallanor.awc.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.gallanor.awc.R;
import com.gallanor.awc.listener.FindConnectSsidListener;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

public class WifiStateUtil {
    /***
     * 通知连接上的AP状态
     */
    public static void notifyConnectState(boolean isSuccess, FindConnectSsidListener listener) {
        String ssid = getCurrentSsid();
        listener.onSsidFound(ssid);
        // isMiSetupAp also requires the router IP, so a network with a Mi-Setup name behind
        // another gateway is reported through onOtherConnected.
        if (isMiSetupAp(ssid)) {
            listener.onMiSetupConnected(isSuccess);
        } else if (ssid.startsWith("DIRECT-")) {
            listener.onDirectConnect(isSuccess);
        } else {
            listener.onOtherConnected(isSuccess);
        }
    }

    public static String getCurrentSsid() {
        Context context = ApplicationKt.getApplication();
        String ssid = WifiConfigManager.getCurrentSsid(context).second;
        // Maps both an empty or null result and the system placeholder <unknown ssid> to the app's
        // unknown-network string, so callers never get null from here.
        return TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>")
                ? context.getString(R.string.unknown_net_txt) : ssid;
    }

    public static boolean isMiSetupAp(String ssid) {
        // All three conditions must hold: the gateway address, the Mi-Setup prefix and the inkjet
        // name fragment; the IP is compared first.
        return "192.168.223.1".equals(getWifiIp()) && ssid.startsWith("Mi-Setup") && ssid.contains("All-in-One Inkjet");
    }

    public static WifiReceiver registerWifiReceiver(Context activity, WifiStateListener listener) {
        WifiReceiver wifiReceiver = new WifiReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("networkInfo");
        // The receiver is returned so the caller can later unregister it with the same Context.
        activity.registerReceiver(wifiReceiver, filter);
        return wifiReceiver;
    }

    public static String getWifiIp() {
        return WifiUtils.getRouterIpAddress(ApplicationKt.getApplication());
    }

    public static boolean isMiSetupConnected() {
        return isMiSetupAp(getCurrentSsid());
    }
}
