/*
 * Carries the model name of a printer or scanner to connect to, plus a debug flag, across Android
 * components as a Parcelable. The string is written first and the flag second as one byte, and
 * both readFromParcel and the Parcel constructor read in that order. getModel returns "" where no
 * model was set, such as after the no-argument constructor.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail: 连接打印机或者扫描仪 入参实体
 */
public class ConnectDeviceArgumentsEntity implements Parcelable {

    private String model;//打印机或者扫描仪 model name
    private boolean isDebug;//是否是预置 打印机

    public ConnectDeviceArgumentsEntity() {
    }

    /**
     * isDebug stays false here; only setDebug or reading a Parcel sets it.
     */
    public ConnectDeviceArgumentsEntity(String model) {
        this.model = model;
    }

    /**
     * Overwrites this instance in place, reading data laid out by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        model = source.readString();
        isDebug = source.readByte() != 0;
    }

    public static final Creator<ConnectDeviceArgumentsEntity> CREATOR = new Creator<ConnectDeviceArgumentsEntity>() {
        public ConnectDeviceArgumentsEntity createFromParcel(Parcel source) {
            return new ConnectDeviceArgumentsEntity(source);
        }

        public ConnectDeviceArgumentsEntity[] newArray(int size) {
            return new ConnectDeviceArgumentsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeByte(isDebug ? (byte) 1 : (byte) 0);
    }

    protected ConnectDeviceArgumentsEntity(Parcel in) {
        this.model = in.readString();
        this.isDebug = in.readByte() != 0;
    }

    public String getModel() {
        return model == null ? "" : model;
    }


    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setModel(String model) {
        this.model = model == null ? "" : model;
    }
}
