/*
 * Carries a single boolean flag between Android components as a Parcelable. writeToParcel stores
 * it as one byte, 1 or 0, and both the Parcel constructor behind CREATOR and readFromParcel read
 * that byte back, treating any nonzero value as true.
 */
package com.gallanor.comres.entity.arguments;

import android.os.Parcel;
import android.os.Parcelable;

public class QoptEntity implements Parcelable {

    private boolean mIsOobe;

    public QoptEntity() {}

    public QoptEntity(boolean isOobe) {
        this.mIsOobe = isOobe;
    }

    protected QoptEntity(Parcel in) {
        mIsOobe = in.readByte() != 0;
    }

    public static final Creator<QoptEntity> CREATOR = new Creator<QoptEntity>() {
        @Override
        public QoptEntity createFromParcel(Parcel in) {
            return new QoptEntity(in);
        }

        @Override
        public QoptEntity[] newArray(int size) {
            return new QoptEntity[size];
        }
    };

    public boolean isOobe() {
        return mIsOobe;
    }

    public void setOobe(boolean isOobe) {
        this.mIsOobe = isOobe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The single byte written here is the whole parcel layout.
        parcel.writeByte((byte) (mIsOobe ? 1 : 0));
    }

    public void readFromParcel(Parcel parcel) {
        mIsOobe = parcel.readByte() != 0;
    }

    @Override
    public String toString() {
        return "QoptEntity{" + "mIsOobe=" + mIsOobe + '}';
    }
}
