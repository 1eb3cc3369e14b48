/*
 * Handles joining and recognising the device's setup Wi-Fi. requestSetupNetwork and
 * requestWpa2Network build a WifiNetworkSpecifier and funnel it into requestNetworkWithSpecifier,
 * which binds the whole process to the granted network until that network is lost. Detection
 * combines getCurrentSsid with getWifiIpAddress in isDeviceSsid, and notifyConnectedSsid and
 * isConnectedToDevice build on that check. The SSID prefix and suffix come from HcdController's
 * config, so the setup request and the detection check match device networks by the same pair.
 */
package com.gallanor.hcd.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.R;
import com.gallanor.hcd.callback.FindConnectSsidListener;
import com.gallanor.hcd.callback.RequestNetCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.receiver.WifiReceiver;
import com.hp.sdd.wifisetup.awc.WifiConfigManager;
import com.hp.sdd.wifisetup.awc.WifiUtils;

public class WifiStateUtil {
    /**
     * 切换到设置Wi-Fi
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void requestSetupNetwork(RequestNetCallback callback) {
        // In a simple glob, ".*" matches any run of characters, so the SSID must start with the
        // prefix and contain the suffix somewhere after it. For example, prefix "AB" and suffix
        // "XY" match "AB-12XY" and "ABXY9" but not "XYAB".
        String pattern = HcdController.getInstance().getConfig().getPrefix() + ".*" + HcdController.getInstance().getConfig().getSuffix() + ".*";
        LogUtils.e("requestChangeToSetup->pattern:" + pattern);
        WifiNetworkSpecifier specifier =
                new WifiNetworkSpecifier.Builder()
                        .setSsidPattern(new PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB))
                        .build();
        requestNetworkWithSpecifier(specifier, callback);
    }

    /**
     * 设置指定Wi-Fi
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void requestNetworkWithSpecifier(NetworkSpecifier specifier, RequestNetCallback requestCallback) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ApplicationKt.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request asks for an unrestricted, unmetered Wi-Fi transport that also satisfies the
        // given specifier. The system only offers networks meeting all of these.
        NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier);
        NetworkRequest request = requestBuilder.build();
        connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                LogUtils.e("onAvailable:" + network);
                // Binding the process routes all of this app's sockets over the granted Wi-Fi, so
                // requests to the device address travel on that network. requestCallback is told
                // only after the binding is in place.
                connectivityManager.bindProcessToNetwork(network);
                if (requestCallback != null) {
                    requestCallback.onNetworkAvailable(network);
                }
            }

            @Override
            public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                super.onBlockedStatusChanged(network, blocked);
                LogUtils.e("onBlockedStatusChanged:" + network + blocked);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                LogUtils.e("onCapabilitiesChanged:" + network + networkCapabilities);
            }

            @Override
            public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
                LogUtils.e("onLinkPropertiesChanged:" + network);
            }

            @Override
            public void onLosing(@NonNull Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
                LogUtils.e("onLosing:" + network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                LogUtils.e("onLost:" + network);
                // On loss, the process is unbound and the callback unregistered, so each request
                // serves at most one connection. Reconnecting needs a fresh call.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(this);
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                // This path only logs; requestCallback receives nothing when no network is
                // granted.
                LogUtils.e("onUnavailable:");
            }
        });
    }

    /**
     * 请求连接到WPA2加密网络
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void requestWpa2Network(String ssid, String password, RequestNetCallback callback) {
        // This path targets one exact SSID with a WPA2 passphrase instead of the pattern used by
        // requestSetupNetwork.
        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build();
        requestNetworkWithSpecifier(specifier, callback);
    }


    public static void notifyConnectedSsid(boolean checkConnect, FindConnectSsidListener findConnectSsidListener) {
        String connectedSSID = getCurrentSsid();
        // onSsidFound always fires first, and then exactly one of three branches runs, each
        // receiving checkConnect unchanged. A device SSID on the device address goes to
        // onWifiStateChanged, an SSID starting with "DIRECT-" goes to onConnectResult, and any
        // other SSID goes to onPasswordRequired.
        findConnectSsidListener.onSsidFound(connectedSSID);
        if (isDeviceSsid(connectedSSID)) {
            findConnectSsidListener.onWifiStateChanged(checkConnect);
        } else {
            if (connectedSSID.startsWith("DIRECT-")) {
                findConnectSsidListener.onConnectResult(checkConnect);
            } else {
                findConnectSsidListener.onPasswordRequired(checkConnect);
            }
        }
    }

    /**
     * 获取当前SSID名称
     */
    public static String getCurrentSsid() {
        Context context = ApplicationKt.getApplication();
        String SSID = WifiConfigManager.getCurrentSsid(context).second;
        // Empty, null or the platform's unknown-SSID placeholder is replaced by a localized label.
        // The result is therefore never empty, which lets callers call startsWith on it directly.
        if (TextUtils.isEmpty(SSID)|| SSID.equals(WifiManager.UNKNOWN_SSID)){
            SSID = context.getString(R.string.unknown_net_txt);
        }
        return SSID;
    }


    /**
     * 是否连接到设备
     */
    public static boolean isDeviceSsid(String SSID) {
        String ip = getWifiIpAddress();
        // The SSID name alone is not enough: the address WifiUtils reports must also equal the
        // fixed device address used by the Pvd classes.
        boolean ipBelong2Device = "192.168.223.1".equals(ip);
        return ipBelong2Device && SSID.startsWith(HcdController.getInstance().getConfig().getPrefix())
                && SSID.contains(HcdController.getInstance().getConfig().getSuffix());
    }
    /**
     * 注册网络状态的广播接收器
     */
    public static WifiReceiver registerWifiReceiver(Context context, WifiStateListener listener) {
        // The receiver is returned so the caller can unregister it from the same context when
        // done.
        WifiReceiver wifiReceiver = new WifiReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.EXTRA_NETWORK_INFO);
        context.registerReceiver(wifiReceiver, intentFilter);
        return wifiReceiver;
    }

    public static String getWifiIpAddress() {
        return WifiUtils.getRouterIpAddress(ApplicationKt.getApplication());
    }

    public static boolean isConnectedToDevice(){
        // Reads the SSID and address afresh on each call, so the result reflects the current
        // connection.
        return isDeviceSsid(getCurrentSsid());
    }
}
