/*
 * Callback pair that reports either an SSID with its password, or a failure message.
 */
package com.gallanor.ginger;

public interface WifiDirectPassWordListener {
    void onSuccess(String ssId, String password);

    void onFailed(String message);
}
