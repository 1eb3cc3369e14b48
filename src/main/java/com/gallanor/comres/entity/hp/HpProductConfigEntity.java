/*
 * Holds a product's firmware version, serial number, product number and quiet-print flag, and
 * moves them through a Parcel. writeToParcel writes the three strings, then the flag as one byte.
 * The protected constructor (used by CREATOR) and readFromParcel read them back in that order. The
 * string getters and setters replace null with "", but the four-argument constructor stores its
 * arguments as given.
 */
package com.gallanor.comres.entity.hp;

import android.os.Parcel;
import android.os.Parcelable;

public class HpProductConfigEntity implements Parcelable {
    private String fwVersion;
    private String serialNum;
    private String productNumber;
    private boolean quietPrintMode;

    /**
     * Arguments are stored without the null-to-empty substitution that the setters apply, so a
     * null passed here stays null in the field.
     */
    public HpProductConfigEntity(String fwVersion, String serialNum, String productNumber, boolean quietPrintMode) {
        this.fwVersion = fwVersion;
        this.serialNum = serialNum;
        this.productNumber = productNumber;
        this.quietPrintMode = quietPrintMode;
    }

    /**
     * Repopulates this instance in place. The field order must stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        fwVersion = in.readString();
        serialNum = in.readString();
        productNumber = in.readString();
        quietPrintMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fwVersion);
        dest.writeString(serialNum);
        dest.writeString(productNumber);
        // The boolean travels as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (quietPrintMode ? 1 : 0));
    }

    public HpProductConfigEntity() {
    }

    /**
     * Used by CREATOR. Any nonzero byte decodes as true for the flag.
     */
    protected HpProductConfigEntity(Parcel in) {
        fwVersion = in.readString();
        serialNum = in.readString();
        productNumber = in.readString();
        quietPrintMode = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFwVersion() {
        // Falls back to "" when the field holds null, for example after a null came through the
        // constructor or a Parcel.
        return null == fwVersion ? "" : fwVersion;
    }

    public String getProductNumber() {
        return null == productNumber ? "" : productNumber;
    }

    public String getSerialNum() {
        return null == serialNum ? "" : serialNum;
    }

    public boolean isQuietPrintMode() {
        return quietPrintMode;
    }

    public void setFwVersion(String fwVersion) {
        // A null argument is stored as "", so later reads and toString show an empty string.
        this.fwVersion = null == fwVersion ? "" : fwVersion;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = null == productNumber ? "" : productNumber;
    }

    public void setQuietPrintMode(boolean quietPrintMode) {
        this.quietPrintMode = quietPrintMode;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = null == serialNum ? "" : serialNum;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a null string field prints as null rather than "".
        return "HpProductConfigEntity{" + "fwVersion='" + fwVersion + '\'' + ", serialNum='" + serialNum + '\''
                + ", productNumber='" + productNumber + '\'' + ", quietPrintMode=" + quietPrintMode + '}';
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HpProductConfigEntity> CREATOR = new Creator<HpProductConfigEntity>() {
        @Override
        public HpProductConfigEntity createFromParcel(Parcel in) {
            return new HpProductConfigEntity(in);
        }

        @Override
        public HpProductConfigEntity[] newArray(int size) {
            return new HpProductConfigEntity[size];
        }
    };
}
