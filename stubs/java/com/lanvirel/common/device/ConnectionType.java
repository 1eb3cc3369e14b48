// Stand-in for the IoT SDK's connection kinds (outside SDK that no registry serves): how the app
// reaches a device, through the cloud (WAN) or on the local Wi-Fi.
package com.lanvirel.common.device;

public enum ConnectionType {
    MIOT_WAN,
    MIOT_WIFI
}
