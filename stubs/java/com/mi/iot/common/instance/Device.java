// Stand-in for the IoT spec SDK's device (outside SDK that no registry serves): its ids and the
// spec services it offers.
package com.mi.iot.common.instance;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private final String deviceId;
    private final String name;
    private final List<Service> services = new ArrayList<>();

    public Device(String deviceId, String name) {
        this.deviceId = deviceId;
        this.name = name;
    }

    /** The cloud id (did) of the device. */
    public String getRealID() {
        return deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public List<Service> getServices() {
        return services;
    }
}
