/*
 * Classifies the active network from its capabilities. No connectivity service, no active network
 * or no capabilities all count as "NONE", a Wi-Fi transport counts as "WIFI", and any other
 * transport counts as "MOBILE". isNetAvailable asks about the AppUtils app context and is true for
 * anything but "NONE".
 */
package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Whether the network is up, and what kind it is ("WIFI", "MOBILE" or "NONE").
 */
public class NetworkUtil {
    public static boolean isNetAvailable() {
        return !"NONE".equals(getNetworkState(AppUtils.getContext()));
    }

    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "NONE";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        return "MOBILE";
    }
}
