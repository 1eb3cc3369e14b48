package com.gallanor.mibase.listener;

/**
 * Callbacks for the four Wi-Fi states below, one method per state.
 */
public interface WifiStateListener {
    void onDisabled();//wifi未开启
    void onConnecting();//正在连接中
    void onConnected();//wifi已经连接
    void onDisconnected();//wifi未连接
}
