/*
 * Static helpers for Wi-Fi and network checks: reading the current connection, deduplicating scan
 * results by SSID, classifying frequency bands and security, and opening the system Wi-Fi
 * settings. Each method fetches the system service it needs from the passed Context on every call,
 * so nothing is cached and there is no call order to keep. hasInternetAccess and
 * isWifiAndLocationEnabled combine single checks with a short-circuit AND.
 */
package com.gallanor.connectdevice.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiUtils {

    private static final String TAG = "WifiUtils";

    /**
     * Band bounds in MHz, used as exclusive limits by is2GHz and is5GHz.
     */
    public static final int FREQ_2G_MIN = 2400;
    public static final int FREQ_2G_MAX = 2500;
    public static final int FREQ_5G_MIN = 4900;
    public static final int FREQ_5G_MAX = 5900;


    /**
     * 获取当前设备的WIFI连接信息
     *
     * @param context
     * @return
     */
    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * 获取当前设备的WIFI热点去重信息（相同SSID,取信号最强的）
     *
     * @param context
     * @return
     */
    public static List<ScanResult> getDeduplicatedScanResults(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Output keeps the position where each SSID first appeared; the map holds the strongest
        // result seen so far for each SSID.
        List<ScanResult> scanResultFinal = new ArrayList<>();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        Map<String, ScanResult> datas = new HashMap<>();
        if (scanResults != null && scanResults.size() > 0) {
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                // Null entries and entries with an empty SSID are dropped, not grouped under one
                // key.
                if (scanResult == null || TextUtils.isEmpty(scanResult.SSID)) {
                    continue;
                }
                if (!datas.containsKey(scanResult.SSID)) {
                    scanResultFinal.add(scanResult);
                    datas.put(scanResult.SSID, scanResult);
                } else {
                    ScanResult keptResult = datas.get(scanResult.SSID);
                    // Strictly greater, so on equal levels the earlier result stays. Example: A at
                    // -70, B at -60, then A at -50 gives [A(-50), B(-60)].
                    if (scanResult.level > keptResult.level) {
                        datas.put(scanResult.SSID, scanResult);
                        // Every map entry is also in scanResultFinal, so indexOf finds keptResult
                        // here.
                        int keptIndex = scanResultFinal.indexOf(keptResult);
                        scanResultFinal.set(keptIndex, scanResult);
                    }
                }
            }
        }
        datas.clear();
        return scanResultFinal;
    }

    /**
     * Calculates signal level as an integer ranging from 0 to {@code numLevels - 1}.
     * Returns -1 when {@code rssi} is {@link Integer#MAX_VALUE}.
     *
     * @param rssi      input RSSI value in dBm
     * @param numLevels number of levels to divide the continuous RSSI range into
     */
    public static int getSignalLevel(Context context, int rssi, int numLevels) {
        // Handled first so this value never reaches calculateSignalLevel and the caller can tell
        // it apart from level 0.
        if (rssi == Integer.MAX_VALUE) {
            return -1;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        // The static call spreads rssi over numLevels buckets, e.g. numLevels 5 yields a level
        // from 0 to 4.
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    /**
     * wifi是否有效
     *
     * @param context
     * @return
     */
    public static boolean hasValidatedNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // No capabilities for the active network counts as not validated.
        if (nc != null) {
            // VALIDATED means the system's connectivity check succeeded on this network, not
            // merely that it is connected.
            return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }

    /**
     * 是否打开位置（GPS、网络定位其中一个即可）
     *
     * @param context
     * @return
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsProviderEnabled || isNetworkProviderEnabled;
    }

    /**
     * 是否网络连接正常
     *
     * @param context
     * @return
     */
    public static boolean hasInternetAccess(Context context) {
        // Cheap availability check first; validation is asked for only when an active network is
        // available.
        if (isNetworkAvailable(context)) {
            return hasValidatedNetwork(context);
        }
        return false;
    }

    /**
     * 是否有可用网络
     *
     * @param context Activity or Service Context
     * @return 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, or no active network, answers false instead of throwing.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            //判断网络是否可用
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 是否开启wifi
     *
     * @param context
     * @return
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * 是否加密
     *
     * @param result 返回的扫描结果
     * @return 是否加密
     */
    public static boolean isEncrypted(ScanResult result) {
        String capabilities = result.capabilities;
        // Uppercased so lowercase tags also match; WPA2 and WPA3 match through the WPA substring,
        // and capabilities naming neither WPA nor WEP, such as an open network's, count as
        // unencrypted.
        return !TextUtils.isEmpty(capabilities) && (capabilities.toUpperCase().contains("WPA") || capabilities.toUpperCase().contains("WEP"));
    }

    /**
     * 是否2.4G
     *
     * @param frequency 频率（MHz）
     * @return 是否2.4G
     */
    public static boolean is2GHz(int frequency) {
        // Strict bounds: 2412 is true, while exactly 2400 or 2500 is false.
        return frequency > FREQ_2G_MIN && frequency < FREQ_2G_MAX;
    }

    /**
     * 是否5G
     *
     * @param frequency 频率（MHz）
     * @return 是否5G
     */
    public static boolean is5GHz(int frequency) {
        // Strict bounds: 5180 is true, while 4900 and 5900 are false.
        return frequency > FREQ_5G_MIN && frequency < FREQ_5G_MAX;
    }

    /**
     * wifi与位置是否开启
     *
     * @param context
     * @return
     */
    public static boolean isWifiAndLocationEnabled(Context context) {
        // Location is checked only when Wi-Fi is on, because && short-circuits.
        return isWifiEnabled2(context) && isLocationEnabled(context);
    }

    /**
     * 打开wifi 设置界面
     *
     * @param activity
     */
    public static void openWifiSettings(Activity activity) {
        Intent goWifiSetting = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(goWifiSetting);
    }

    /**
     * 打开wifi 设置界面并等待返回结果
     *
     * @param activity
     * @param requestCode
     */
    public static void openWifiSettingsForResult(Activity activity, int requestCode) {
        Intent goWifiSetting = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The return from the settings screen arrives in the activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(goWifiSetting, requestCode);
    }


}
