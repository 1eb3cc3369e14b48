package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Quote of a correction as the server sends it; no part of the SDK reads its content.
 */
public class CorrectQuoteEntity implements Parcelable {
    public CorrectQuoteEntity() {
    }

    protected CorrectQuoteEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CorrectQuoteEntity> CREATOR = new Creator<CorrectQuoteEntity>() {
        @Override
        public CorrectQuoteEntity createFromParcel(Parcel in) {
            return new CorrectQuoteEntity(in);
        }

        @Override
        public CorrectQuoteEntity[] newArray(int size) {
            return new CorrectQuoteEntity[size];
        }
    };
}
