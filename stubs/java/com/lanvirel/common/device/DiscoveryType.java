// Stand-in for the IoT SDK's discovery kinds (outside SDK that no registry serves).
package com.lanvirel.common.device;

public enum DiscoveryType {
    MIOT_WIFI
}
