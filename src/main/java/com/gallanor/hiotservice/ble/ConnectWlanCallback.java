/*
 * Progress of ConnectWlanUtils sending Wi-Fi details to a connected BLE device, relayed by
 * WlanManager.
 */
package com.gallanor.hiotservice.ble;

import com.gallanor.comres.iot.hiot.ConfigNetStatus;

public interface ConnectWlanCallback {
    void onSendInfo(boolean success);
    void onAuthenticated(boolean success);
    void onDeviceConnectWlan(ConfigNetStatus configNetStatus,byte[] bytes);
}
