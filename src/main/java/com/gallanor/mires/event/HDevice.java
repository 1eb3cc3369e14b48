/*
 * Pairs a device model with its display name and parcels the two strings, model first. The
 * constructor stores its arguments as given, while the setters turn null into an empty string and
 * the getters return empty for null, so callers never receive null from either getter.
 */
package com.gallanor.mires.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 型号和显示的名字
 */
public class HDevice implements Parcelable {
    private String mModel;//型号
    private String mDisplayName;//显示的名字


    public HDevice(String type, String displayName) {
        this.mModel = type;
        this.mDisplayName = displayName;
    }

    /**
     * Reads in the order writeToParcel writes; there is no readFromParcel, so parceled data always
     * arrives through CREATOR as a new object.
     */
    protected HDevice(Parcel in) {
        this.mModel = in.readString();
        this.mDisplayName = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mModel);
        dest.writeString(this.mDisplayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HDevice> CREATOR = new Creator<HDevice>() {
        @Override
        public HDevice createFromParcel(Parcel source) {
            return new HDevice(source);
        }

        @Override
        public HDevice[] newArray(int size) {
            return new HDevice[size];
        }
    };

    /**
     * 如果暂时没有设置，返回的是""
     *
     * @return
     */
    public String getDisplayName() {
        return mDisplayName == null ? "" : mDisplayName;
    }

    /**
     * 型号：如果暂时没有设置，返回的是""
     *
     * @return
     */
    public String getModel() {
        return mModel == null ? "" : mModel;
    }

    /**
     * 设置显示的名字
     *
     * @param displayName
     */
    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName == null ? "" : displayName;
    }

    /**
     * 设置型号
     *
     * @param model
     */
    public void setModel(String model) {
        this.mModel = model == null ? "" : model;
    }

}
