/*
 * Enumerates four device initialization flows, from OOBE through WIFI_DIRECT_PW.
 */
package com.gallanor.device_detail_module.entity;

public enum DeviceInitType {
    OOBE, CALIBRATION, FW_UPGRADE, WIFI_DIRECT_PW
}
