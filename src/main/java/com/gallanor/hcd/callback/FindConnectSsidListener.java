/*
 * Listener with four callbacks: a found SSID, whether a password is required, Wi-Fi state changes
 * and a connection result.
 */
package com.gallanor.hcd.callback;

public interface FindConnectSsidListener {
    public void onSsidFound(String ssid);

    public void onPasswordRequired(boolean required);

    public void onWifiStateChanged(boolean active);

    public void onConnectResult(boolean result);
}
