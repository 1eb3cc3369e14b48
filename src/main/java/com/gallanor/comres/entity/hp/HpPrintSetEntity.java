/*
 * Holds two print options, collate and reverser, and passes them through a Parcel. Each boolean is
 * written as one byte, 1 or 0, with collate first. Both read paths, the protected constructor used
 * by CREATOR and readFromParcel, decode them in that order.
 */
package com.gallanor.comres.entity.hp;

import android.os.Parcel;
import android.os.Parcelable;

public class HpPrintSetEntity implements Parcelable {
    private boolean collate;
    private boolean reverser;

    public HpPrintSetEntity(boolean collate, boolean reverser) {
        this.collate = collate;
        this.reverser = reverser;
    }

    public void readFromParcel(Parcel parcel) {
        // Any nonzero byte reads as true. The order must match writeToParcel.
        collate = parcel.readByte() != 0;
        reverser = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write in this form, so each flag is encoded as 1 for true and 0
        // for false.
        dest.writeByte((byte) (collate ? 1 : 0));
        dest.writeByte((byte) (reverser ? 1 : 0));
    }

    /**
     * Both flags start as false.
     */
    public HpPrintSetEntity() {

    }

    protected HpPrintSetEntity(Parcel in) {
        collate = in.readByte() != 0;
        reverser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCollate() {
        return collate;
    }

    public boolean isReverser() {
        return reverser;
    }

    public void setCollate(boolean collate) {
        this.collate = collate;
    }

    public void setReverser(boolean reverser) {
        this.reverser = reverser;
    }

    public static final Creator<HpPrintSetEntity> CREATOR = new Creator<HpPrintSetEntity>() {
        @Override
        public HpPrintSetEntity createFromParcel(Parcel in) {
            return new HpPrintSetEntity(in);
        }

        @Override
        public HpPrintSetEntity[] newArray(int size) {
            return new HpPrintSetEntity[size];
        }
    };
}
