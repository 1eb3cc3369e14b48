/*
 * Carries the path of a scan result between components as a Parcelable that holds a single string.
 * The getter and setter both turn null into "", but the constructor stores its argument unchanged,
 * so a null passed there is written to the Parcel as null.
 */
package com.gallanor.comres.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanModuleResultEntity implements Parcelable {
    private String mScanResultPath;

    protected ScanModuleResultEntity(Parcel in) {
        // Reads the single string that writeToParcel wrote; a null read back here is reported by
        // getScanResultPath as "".
        mScanResultPath = in.readString();
    }

    public static final Creator<ScanModuleResultEntity> CREATOR = new Creator<ScanModuleResultEntity>() {
        @Override
        public ScanModuleResultEntity createFromParcel(Parcel in) {
            return new ScanModuleResultEntity(in);
        }

        @Override
        public ScanModuleResultEntity[] newArray(int size) {
            return new ScanModuleResultEntity[size];
        }
    };

    public ScanModuleResultEntity(String scanResultPath) {
        this.mScanResultPath = scanResultPath;
    }

    public String getScanResultPath() {
        return mScanResultPath == null ? "" : mScanResultPath;
    }

    public void setScanResultPath(String scanResultPath) {
        this.mScanResultPath = scanResultPath == null ? "" : scanResultPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mScanResultPath);
    }
}
