/*
 * Receives either a ready Device or a failure message string.
 */
package com.gallanor.miotservice.callback;

import com.mi.iot.common.instance.Device;

public interface DeviceCallback {

    void onDeviceReady(Device device);

    void onFailed(String err);

}
