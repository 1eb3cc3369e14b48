// Stand-in for the IoT SDK's device object (the smart-home SDK is served by no registry): a cloud
// device's id, model and name, parcelable; only the members the app's code in the build calls.
package com.lanvirel.common.abstractdevice;

import android.os.Parcel;
import android.os.Parcelable;

public class AbstractDevice implements Parcelable {
    private String deviceId;
    private String deviceModel;
    private String name;

    public AbstractDevice(String deviceId, String deviceModel, String name) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.name = name;
    }

    protected AbstractDevice(Parcel in) {
        deviceId = in.readString();
        deviceModel = in.readString();
        name = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceModel);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AbstractDevice> CREATOR = new Creator<AbstractDevice>() {
        @Override
        public AbstractDevice createFromParcel(Parcel in) {
            return new AbstractDevice(in);
        }

        @Override
        public AbstractDevice[] newArray(int size) {
            return new AbstractDevice[size];
        }
    };
}
