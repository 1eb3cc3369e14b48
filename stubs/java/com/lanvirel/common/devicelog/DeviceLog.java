// Stand-in for the IoT SDK's device log entry (outside SDK that no registry serves).
package com.lanvirel.common.devicelog;

public class DeviceLog {
    private final String value;

    public DeviceLog(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
