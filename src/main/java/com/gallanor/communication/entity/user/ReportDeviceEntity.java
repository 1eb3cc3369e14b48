/*
 * Holds one device's model and MAC address and parcels them as two strings, mac first and then
 * model. It is the element type of the device list in PrivacyAuthEntity.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description : 上报授权记录通过参数实体
 */
public class ReportDeviceEntity implements Parcelable {

    /**
     * 设备型号，默认填写ginger值
     */
    private String model = "ginger";

    /**
     * 设备Mac地址
     */
    private String mac;

    /**
     * Leaves model at its field default. mac is stored as passed, null included, though getMac
     * returns "" for null.
     */
    public ReportDeviceEntity(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model == null ? "" : model;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void readFromParcel(android.os.Parcel source) {
        this.mac = source.readString();
        this.model = source.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeString(this.model);
    }

    /**
     * The model initialiser runs before this body and the parcel value then replaces it, so a
     * model written as null comes back null, not the default.
     */
    protected ReportDeviceEntity(android.os.Parcel in) {
        this.mac = in.readString();
        this.model = in.readString();
    }

    public static final Parcelable.Creator<ReportDeviceEntity> CREATOR = new Parcelable.Creator<ReportDeviceEntity>() {
        @Override
        public ReportDeviceEntity createFromParcel(android.os.Parcel source) {
            return new ReportDeviceEntity(source);
        }

        @Override
        public ReportDeviceEntity[] newArray(int size) {
            return new ReportDeviceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
