/*
 * Reports the TCP connect result, channel up/down changes and the handshake outcome for one device
 * connection.
 */
package com.gallanor.hiotservice.socket;

public interface ConnectWlanDeviceCallback {
    /**
     * 连接结果回调
     */
    void onConnectResult(boolean connectResult);

    void onChannelStateChanged(boolean connectState);

    void onHandshakeResult(boolean handshakeResult);
}
