/*
 * Caller-facing listener for WlanManager.configureNetwork. It carries the three
 * ConnectWlanCallback steps, plus validation errors, BLE connect results, and onDisconnected,
 * which WlanManager raises when a connection attempt starts.
 */
package com.gallanor.hiotservice.ble;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.gallanor.comres.iot.hiot.ConfigNetStatus;

public interface HtConfigureCallback {
    void onSendInfo(boolean success);
    void onAuthenticated(boolean success);
    void onDeviceConnectWlan(ConfigNetStatus configNetStatus,byte[] bytes);
    void onError(String message);

    void onDisconnected();

    void onConnectResult(boolean b, BleDevice bleDevice, BleException e);
}
