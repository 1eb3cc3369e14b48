/*
 * Bundles a device's id, model and serial number as a Parcelable. writeToParcel, readFromParcel
 * and the protected Parcel constructor keep the fixed order id, model, sn. An instance is built
 * either from the three values or empty and filled through setters; getters and setters map null
 * to an empty string.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class BindDeviceParamsEntity implements Parcelable {

    private String device_id;
    private String device_model;
    private String device_sn;

    /**
     * Stores the arguments as given, null included; unlike the setters it does not replace null
     * with "", although the getters still return "".
     */
    public BindDeviceParamsEntity(String device_id, String device_model, String device_sn) {
        this.device_id = device_id;
        this.device_model = device_model;
        this.device_sn = device_sn;
    }

    /**
     * Must match the write order id, model, sn, or the values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        device_id = in.readString();
        device_model = in.readString();
        device_sn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_id);
        dest.writeString(device_model);
        dest.writeString(device_sn);
    }


    protected BindDeviceParamsEntity(Parcel in) {
        device_id = in.readString();
        device_model = in.readString();
        device_sn = in.readString();
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<BindDeviceParamsEntity> CREATOR = new Creator<BindDeviceParamsEntity>() {
        @Override
        public BindDeviceParamsEntity createFromParcel(Parcel source) {
            return new BindDeviceParamsEntity(source);
        }

        @Override
        public BindDeviceParamsEntity[] newArray(int size) {
            return new BindDeviceParamsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all three fields null until the setters run; the getters still return "".
     */
    public BindDeviceParamsEntity() {
    }

    public String getDevice_id() {
        return device_id==null?"":device_id;
    }

    public String getDevice_model() {
        return device_model==null?"":device_model;
    }

    public String getDevice_sn() {
        return device_sn==null?"":device_sn;
    }

    /**
     * Replaces null with "" so the stored value is never null after this call.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id ==null?"":device_id;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model ==null?"":device_model;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn ==null?"":device_sn;
    }

    @Override
    public String toString() {
        return "BindDeviceParamsEntity{" +
                "device_id='" + device_id + '\'' +
                ", device_model='" + device_model + '\'' +
                ", device_sn='" + device_sn + '\'' +
                '}';
    }
}
