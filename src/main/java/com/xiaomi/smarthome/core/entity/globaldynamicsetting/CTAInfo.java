/*
 * Holds two flags, whether the notice should be shown and whether it was confirmed, behind
 * synchronized getters and setters. It writes them to a Parcel as two bytes, need-show first and
 * confirmed second. The protected Parcel constructor reads them back in that same order, and
 * CREATOR calls it to rebuild the object on the receiving side of a process boundary.
 */
package com.xiaomi.smarthome.core.entity.globaldynamicsetting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data class of setting to represent cta information.
 */
public class CTAInfo implements Parcelable {
    private boolean mCTANeedShow;
    private boolean mCTAConfirmed;

    public CTAInfo() {
    }

    public synchronized void setCTAConfirmed(boolean cTAConfirmed) {
        mCTAConfirmed = cTAConfirmed;
    }

    public synchronized void setCTANeedShow(boolean cTANeedShow) {
        mCTANeedShow = cTANeedShow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 for true and 0 for false. The byte order here must match the
        // reads in the Parcel constructor.
        dest.writeByte(this.mCTANeedShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mCTAConfirmed ? (byte) 1 : (byte) 0);
    }

    protected CTAInfo(Parcel in) {
        // Any nonzero byte reads as true, so only the order of the reads matters.
        this.mCTANeedShow = in.readByte() != 0;
        this.mCTAConfirmed = in.readByte() != 0;
    }

    public static final Creator<CTAInfo> CREATOR = new Creator<CTAInfo>() {
        @Override
        public CTAInfo createFromParcel(Parcel source) {
            return new CTAInfo(source);
        }

        @Override
        public CTAInfo[] newArray(int size) {
            return new CTAInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public synchronized boolean getCTAConfirmed() {
        return mCTAConfirmed;
    }

    public synchronized boolean getCTANeedShow() {
        return mCTANeedShow;
    }
}
