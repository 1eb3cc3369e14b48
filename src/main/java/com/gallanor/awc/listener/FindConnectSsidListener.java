/*
 * Callback contract for reporting the current Wi-Fi SSID and which of three kinds of network it is
 * connected to.
 */
package com.gallanor.awc.listener;

public interface FindConnectSsidListener {
    void onSsidFound(String str);
    /***
     * 连接上mi-setup
     */
    void onMiSetupConnected(boolean isSuccess);

    /***
     * DIRECT-XX-HP XXX
     */
    void onDirectConnect(boolean isSuccess);
    /***
     * 连上其它的AP(非mi-setup,非DIRECT-)
     */
    void onOtherConnected(boolean isSuccess);
}
