/*
 * Carries the result of connecting to a device between Android components as a Parcelable. It
 * holds one id in either a LAN slot or an IoT slot, chosen by a flag. The flag and both slots go
 * through a Parcel in one fixed order, and the getters turn an unset slot into an empty string.
 */
package com.gallanor.comres.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectDeviceResultEntity implements Parcelable {
    private String mIotDevice;
    private String mLanDevice;
    private boolean isLanDevice;

    /**
     * Only the slot that matches isLan gets deviceId and the other stays null, so getIotDevice()
     * after new ConnectDeviceResultEntity(true, "x") returns "".
     */
    public ConnectDeviceResultEntity(boolean isLan, String deviceId) {
        this.isLanDevice = isLan;
        if (isLanDevice) {
            mLanDevice = deviceId;
        } else {
            mIotDevice = deviceId;
        }
    }

    protected ConnectDeviceResultEntity(Parcel in) {
        // The read order must match writeToParcel: the flag byte, then the IoT id, then the LAN
        // id.
        isLanDevice = in.readByte() != 0;
        mIotDevice = in.readString();
        mLanDevice = in.readString();
    }

    public static final Creator<ConnectDeviceResultEntity> CREATOR = new Creator<ConnectDeviceResultEntity>() {
        @Override
        public ConnectDeviceResultEntity createFromParcel(Parcel in) {
            return new ConnectDeviceResultEntity(in);
        }

        @Override
        public ConnectDeviceResultEntity[] newArray(int size) {
            return new ConnectDeviceResultEntity[size];
        }
    };

    /**
     * Refills an existing instance, using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in){
        isLanDevice = in.readByte() != 0;
        mIotDevice = in.readString();
        mLanDevice = in.readString();
    }

    public boolean isLanDevice() {
        return isLanDevice;
    }

    /**
     * Changes only the flag; the stored ids stay in the slots they were in.
     */
    public void setLanDevice(boolean lanDevice) {
        isLanDevice = lanDevice;
    }

    public String getIotDevice() {
        return mIotDevice == null ? "" : mIotDevice;
    }

    public void setIotDevice(String iotDevice) {
        this.mIotDevice = iotDevice == null ? "" : iotDevice;
    }

    public String getLanDevice() {
        return mLanDevice == null ? "" : mLanDevice;
    }

    public void setLanDevice(String lanDevice) {
        this.mLanDevice = lanDevice == null ? "" : lanDevice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null slot is written as a null string and comes back null, which the getters then
        // report as "".
        parcel.writeByte((byte) (isLanDevice ? 1 : 0));
        parcel.writeString(mIotDevice);
        parcel.writeString(mLanDevice);
    }
}
