/*
 * Holds a device identifier, model and name and passes them through a Parcel as three strings in
 * that order. The protected constructor (used by CREATOR) and readFromParcel both read in the same
 * sequence. Getters and setters substitute "" for null, but the three-argument constructor stores
 * its arguments unchanged.
 */
package com.gallanor.comres.entity.js;

import android.os.Parcel;
import android.os.Parcelable;

public class JsDeviceEntity implements Parcelable {
    private String did;
    private String model;
    private String name;

    public JsDeviceEntity(String did, String model, String name) {
        this.did = did;
        this.model = model;
        this.name = name;
    }

    /**
     * Refills this instance. The order (did, model, name) must match writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        did = in.readString();
        model = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout, so any change must be made in both read paths as
        // well.
        dest.writeString(did);
        dest.writeString(model);
        dest.writeString(name);
    }

    protected JsDeviceEntity(Parcel in) {
        did = in.readString();
        model = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDid() {
        // Yields "" when the field is null.
        return null == did ? "" : did;
    }

    public String getModel() {
        return null == model ? "" : model;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setDid(String did) {
        // Stores "" instead of null, so a later toString shows an empty value.
        this.did = null == did ? "" : did;
    }

    public void setModel(String model) {
        this.model = null == model ? "" : model;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null passed to the constructor or read from a Parcel appears
        // as null.
        return "JsDeviceEntity{" + "did='" + did + '\'' + ", model='" + model + '\'' + ", name='" + name + '\'' + '}';
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<JsDeviceEntity> CREATOR = new Creator<JsDeviceEntity>() {
        @Override
        public JsDeviceEntity createFromParcel(Parcel in) {
            return new JsDeviceEntity(in);
        }

        @Override
        public JsDeviceEntity[] newArray(int size) {
            return new JsDeviceEntity[size];
        }
    };
}
