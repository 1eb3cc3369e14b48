/*
 * Callbacks for a WLAN configuration result with its random key, a Wi-Fi connect result and Wi-Fi
 * state changes.
 */
package com.gallanor.hiotservice.socket;

public interface ConnectWlanCallback {
    /**
     * 配网结果回调
     */
    void onWlanConfigResult(boolean wlanConfigResult, byte[] randomKey);

    /**
     * 连接Wifi结果回调
     */
    void onWlanConnectResult(boolean wlanConnectResult);

    /**
     * Wifi连接状态改变回调
     */
    void onWlanStateChanged(boolean isConnect);
}
