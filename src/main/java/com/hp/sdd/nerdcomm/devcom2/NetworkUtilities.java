/*
 * Static checks of the phone's network state through Android's WifiManager and
 * ConnectivityManager, plus an IPv4 formatter and a live reachability probe. Each method that
 * takes a Context looks up services through the application context. It returns null or false when
 * the context, the service or its connection info is missing, and no method keeps state between
 * calls.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.FnDebugUtils;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.jabberwocky.chat.OkHttpClientCreator;

import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtilities {


    @Nullable
    public static String getWifiSsid(@Nullable Context context) {
        WifiManager wifiManager = null;
        if (context != null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = null;
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        return wifiInfo != null ? wifiInfo.getSSID() : null;

    }

    @NonNull
    public static String formatIpAddress(int ipAddress) {
        return String.format(Locale.US, "%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
    }


    /**
     * Blocking HEAD request to a fixed HTTPS address; true only for status 200. Any failure is
     * logged and yields false, including the exception Android throws for network calls on the
     * main thread; try-with-resources closes the response.
     */
    public static boolean isInternetReachable() {


        try (
                Response response = new OkHttpClientCreator().create().newCall(
                        new Request.Builder()
                                .url("https://1.1.1.1")
                                .head()
                                .build())
                        .execute()) {
            return ((response != null) && (response.code() == 200));
        } catch (Exception e) {
            Fjord.e(e);
        }
        return false;
    }

    @TargetApi(13)
    public static boolean isEthernetConnected(@Nullable Context context) {
        // ConnectivityManager (CM) getSystemService

        ConnectivityManager connMgr = null;
        if (context != null) {
            connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        }
        return (networkInfo != null && networkInfo.isConnected());


    }

    /**
     * Decided by the active network's type alone: true when it is mobile, false with no active
     * network; the type name is logged either way.
     */
    public static boolean isMobileConnected(@Nullable Context context) {
        ConnectivityManager connMgr = null;
        if (context != null) {
            connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        Fjord.d("isMobileNetworkConnected Network type: %s", networkInfo != null ? networkInfo.getTypeName() : "No Network Info");
        return (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    public static boolean isWifiConnected(@Nullable Context context) {

        // WifiManager (WM) getSystemService
        WifiManager wifiMgr = null;
        if (context != null) {
            wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = null;
        if (wifiMgr != null) {
            wifiInfo = wifiMgr.getConnectionInfo();
        }

        // A null SSID or an address of 0, meaning none has been assigned, counts as not connected.
        if ((wifiInfo == null) || (wifiInfo.getSSID() == null) || (wifiInfo.getIpAddress() == 0x0)) {
            return false;
        } else {
            if (FnDebugUtils.mDebugEnabled) {
                // Debug logging prints the address twice, once through formatIpAddress and once
                // through unsigned shifts; both give the same octet order.
                Fjord.d("isWifiConnected (nerdcom) %s %s %s",
                        wifiInfo.getSSID(),
                        formatIpAddress(wifiInfo.getIpAddress()),
                        String.format("%s.%s.%s.%s",
                                (wifiInfo.getIpAddress() & 0xff),
                                (wifiInfo.getIpAddress() >>> 8 & 0xff),
                                (wifiInfo.getIpAddress() >>> 8 >>> 8 & 0xff),
                                (wifiInfo.getIpAddress() >>> 8 >>> 8 >>> 8 & 0xff)));
            }
        }
        return true;
    }

    public static boolean isConnectedToSsid(@Nullable Context context, @Nullable String expectedSsid) {
        WifiManager wifiMgr = null;
        if (context != null) {
            wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = null;
        if (wifiMgr != null) {
            wifiInfo = wifiMgr.getConnectionInfo();
        }
        // Exact, case-sensitive match against getSSID, so expectedSsid must include any quotes
        // Android adds; a null expectedSsid never matches.
        return (wifiInfo != null && (wifiInfo.getSSID() != null) && (wifiInfo.getSSID().equals(expectedSsid)));
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        // Mobile data is not counted; ethernet is checked only when Wi-Fi reports not connected.
        return isWifiConnected(context) || isEthernetConnected(context);

    }
}
