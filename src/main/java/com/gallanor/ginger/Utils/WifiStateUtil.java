/*
 * Classifies the phone's current Wi-Fi network from its SSID and IP, and registers for Wi-Fi
 * change broadcasts. notifyWifiState reads the SSID through getCurrentSsid and picks one listener
 * result. It tests for the setup access point first, then for a DIRECT- network, and treats
 * anything else as a normal network.
 */
package com.gallanor.ginger.Utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.listener.FindConnectSsidListener;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

public class WifiStateUtil {

    /**
     * 通知wifi与设备的连接状态
     *
     * @param result   结果
     * @param listener 发送结果的listener
     */
    public static void notifyWifiState(boolean result, FindConnectSsidListener listener) {
        // The SSID is always reported first, and exactly one result callback follows it.
        String ssid = getCurrentSsid();
        listener.onSsidSelected(ssid);
        if (isSetupApSsid(ssid)) {
            listener.onSwitchResult(result);
        } else if (ssid.startsWith("DIRECT-")) {
            listener.onConnectResult(result);
        } else {
            listener.onSearchFinished(result);
        }
    }

    /**
     * 获取当前wifi的ssid
     *
     * @return ssid
     */
    public static String getCurrentSsid() {
        Context context = ApplicationKt.getAppContext();
        String ssid = (String) WifiConfigManager.getCurrentNetwork(context).second;
        // Android reports <unknown ssid> when the name cannot be read; both that value and an
        // empty one become a localized placeholder, so callers never receive null or an empty
        // string.
        if (TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>")) {
            ssid = context.getString(R.string.unknown_net_txt);
        }
        return ssid;
    }

    /**
     * 获取当前wifi的ip
     *
     * @return ip
     */
    public static String getWifiIp() {
        return WifiUtils.getIpAddress(ApplicationKt.getAppContext());
    }

    /**
     * 判断当前wifi连接是否为设备ap
     *
     * @return 是/否
     */
    public static boolean isConnectedToDevice() {
        String currentSsid = getCurrentSsid();
        return isSetupApSsid(currentSsid);
    }

    /**
     * 判断当前连接是否是设备ap
     *
     * @param currentSsid 当前ssid
     * @return 是/否
     */
    public static boolean isSetupApSsid(String currentSsid) {
        String currentIp = getWifiIp();
        //判断当前wifi的ip和ssid
        return "192.168.223.1".equals(currentIp)
                && currentSsid.startsWith("Mi-Setup")
                && currentSsid.contains("All-in-One Inkjet");
    }

    public static WifiReceiver registerWifiReceiver(Context context, WifiStateListener wifiStateListener) {
        //广播注册
        WifiReceiver myReceiver = new WifiReceiver(wifiStateListener);
        // The caller owns the returned receiver and must unregister it from the same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("networkInfo");
        context.registerReceiver(myReceiver, filter);
        return myReceiver;
    }
}
