// Stand-in for the IoT SDK's device handle (outside SDK that no registry serves): the app-side
// view of one Device, passed between screens as a Parcelable.
package com.lanvirel.common.abstractdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.common.device.Device;

public class AbstractDevice implements Parcelable {
    private Device device = new Device();

    public AbstractDevice() {
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return device.getDeviceId();
    }

    public String getDeviceModel() {
        return device.getDeviceModel();
    }

    public String getName() {
        return device.getName();
    }

    public void setName(String name) {
        device.setName(name);
    }

    public String getAddress() {
        return device.getAddress();
    }

    public com.lanvirel.common.device.ConnectionType getConnectionType() {
        return device.getConnectionType();
    }

    public boolean isOnline() {
        return device.isOnline();
    }

    public Device.Ownership getOwnership() {
        return device.getOwnership();
    }

    public void readFromParcel(Parcel in) {
        device = in.readParcelable(Device.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(device, flags);
    }

    public static final Creator<AbstractDevice> CREATOR = new Creator<AbstractDevice>() {
        @Override
        public AbstractDevice createFromParcel(Parcel in) {
            AbstractDevice device = new AbstractDevice();
            device.readFromParcel(in);
            return device;
        }

        @Override
        public AbstractDevice[] newArray(int size) {
            return new AbstractDevice[size];
        }
    };
}
