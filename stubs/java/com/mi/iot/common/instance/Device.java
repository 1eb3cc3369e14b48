// Stand-in for the IoT spec SDK's device (outside SDK that no registry serves): its ids and the
// spec services it offers.
package com.mi.iot.common.instance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Device implements Parcelable {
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

    /** A parcelled device carries its ids; its services are looked up again where they are needed. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceId);
        out.writeString(name);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in.readString(), in.readString());
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
