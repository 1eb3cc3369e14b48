/*
 * Describes one device by model and MAC address for PrivacyAuthEntity's device list, and passes it
 * between components as a Parcelable.
 */
package com.gallanor.common.android.entity.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportDeviceEntity implements Parcelable {

    /**
     * model : ginger
     * mac :
     */

    private String model = "ginger";
    private String mac;

    /**
     * Only the MAC is given; model keeps its preset value.
     */
    public ReportDeviceEntity(String mac) {
        this.mac = mac;
    }

    /**
     * Reads mac before model, the order writeToParcel uses. The value read replaces the preset
     * model, and a null read back is shown as an empty string by getModel.
     */
    protected ReportDeviceEntity(Parcel in) {
        mac = in.readString();
        model = in.readString();
    }

    public static final Creator<ReportDeviceEntity> CREATOR = new Creator<ReportDeviceEntity>() {
        @Override
        public ReportDeviceEntity createFromParcel(Parcel in) {
            return new ReportDeviceEntity(in);
        }

        @Override
        public ReportDeviceEntity[] newArray(int size) {
            return new ReportDeviceEntity[size];
        }
    };

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    /**
     * Makes the same reads as the Parcel constructor, overwriting both fields of an existing
     * object.
     */
    public void readFromParcel(Parcel in) {
        mac = in.readString();
        model = in.readString();
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void setModel(String model) {
        this.model = model == null ? "" : model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(model);
    }
}
