/*
 * Wraps one received flag and carries it across Android Parcels as a single byte.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeVipEntity implements Parcelable {
    private boolean received;

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    @Override
    public String toString() {
        return "FreeVipEntity{" +
                "received=" + received +
                '}';
    }

    /**
     * Any non-zero byte reads as true, while writeToParcel only writes 1 or 0. This refills an
     * existing instance the same way the Parcel constructor builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.received = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored through writeByte, so it must be read back with readByte, not
        // readInt, or the following data would be misaligned.
        dest.writeByte(this.received ? (byte) 1 : (byte) 0);
    }

    public FreeVipEntity() {
    }

    protected FreeVipEntity(Parcel in) {
        this.received = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FreeVipEntity> CREATOR = new Parcelable.Creator<FreeVipEntity>() {
        @Override
        public FreeVipEntity createFromParcel(Parcel source) {
            return new FreeVipEntity(source);
        }

        @Override
        public FreeVipEntity[] newArray(int size) {
            return new FreeVipEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
