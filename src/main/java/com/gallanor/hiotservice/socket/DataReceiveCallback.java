/*
 * Receives each byte array read from a device connection that is neither handshake traffic nor a
 * pong.
 */
package com.gallanor.hiotservice.socket;

public interface DataReceiveCallback {
    void onDataReceived(byte[] bytes);
}
