/*
 * Wraps a discovered AbstractDevice with a connected flag and an int type, and makes the whole
 * thing Parcelable so it can pass between Android components. writeToParcel writes the device,
 * then connected as a single byte, then type. readFromParcel and the Parcel constructor both read
 * the fields back in exactly that order, so a new field must be added at the same position in all
 * three places or later fields will be misread.
 */
package com.gallanor.connectdevice.xiaomi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.common.abstractdevice.AbstractDevice;

public class DiscoverDeviceEntity implements Parcelable {

    private AbstractDevice device;
    private boolean connected;
    private int type;

    public DiscoverDeviceEntity(AbstractDevice device) {

        this.device = device;
    }

    public void readFromParcel(Parcel source) {
        this.device = source.readParcelable(AbstractDevice.class.getClassLoader());
        // Decodes the byte written as 1 or 0. Any nonzero byte counts as true.
        this.connected = source.readByte() != 0;
        this.type = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.device, flags);
        dest.writeByte(this.connected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    /**
     * Leaves device null, so getDevice returns null until setDevice is called.
     */
    public DiscoverDeviceEntity(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }

    public DiscoverDeviceEntity() {
    }

    /**
     * Used by CREATOR when the platform rebuilds an instance from a parcel.
     */
    protected DiscoverDeviceEntity(Parcel in) {
        this.device = in.readParcelable(AbstractDevice.class.getClassLoader());
        this.connected = in.readByte() != 0;
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<DiscoverDeviceEntity> CREATOR = new Parcelable.Creator<DiscoverDeviceEntity>() {
        @Override
        public DiscoverDeviceEntity createFromParcel(Parcel source) {
            return new DiscoverDeviceEntity(source);
        }

        @Override
        public DiscoverDeviceEntity[] newArray(int size) {
            return new DiscoverDeviceEntity[size];
        }
    };

    public AbstractDevice getDevice() {
        return device;
    }

    public int getType() {
        return type;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public void setDevice(AbstractDevice device) {
        this.device = device;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
