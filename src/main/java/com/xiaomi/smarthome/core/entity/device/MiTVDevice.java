/*
 * Extends MiioDevice, keeping a shared flag in the bit of value 4 of the inherited permit level
 * and a local-search flag. Only the parent's state passes through the Parcel, so
 * mIsLocalSearchDevice is false after unparceling.
 */
package com.xiaomi.smarthome.core.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

public class MiTVDevice extends MiioDevice {
    public static final Creator<MiTVDevice> CREATOR = new Creator<MiTVDevice>() {
        public MiTVDevice createFromParcel(Parcel parcel) {
            return new MiTVDevice(parcel);
        }

        public MiTVDevice[] newArray(int i) {
            return new MiTVDevice[i];
        }
    };
    private boolean mIsLocalSearchDevice;

    protected MiTVDevice(Parcel parcel) {
        super(parcel);
    }

    public void setShared(boolean shared) {
        if (shared) {
            // Sets the bit of value 4 and keeps the other bits, so a level of 1 becomes 5.
            setPermitLevel(getPermitLevel() | 4);
        } else {
            // -5 equals ~4, so only that bit is cleared; a level of 5 becomes 1.
            setPermitLevel(getPermitLevel() & -5);
        }
    }

    /**
     * Assigns the given value rather than flipping the current one.
     */
    public synchronized void toggleIsLocalSearchDevice(boolean isLocalSearchDevice) {
        this.mIsLocalSearchDevice = isLocalSearchDevice;
    }

    public MiTVDevice() {
    }
}
