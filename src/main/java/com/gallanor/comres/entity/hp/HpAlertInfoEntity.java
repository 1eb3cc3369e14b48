/*
 * Carries one alert (an error name, a marker colour and a sequence number) across Android process
 * or component boundaries through a Parcel. writeToParcel writes the fields in a fixed order. The
 * protected Parcel constructor, used by CREATOR, and readFromParcel read them back in the same
 * order. The string getters and setters turn null into an empty string, so callers get "" rather
 * than null.
 */
package com.gallanor.comres.entity.hp;

import android.os.Parcel;
import android.os.Parcelable;

public class HpAlertInfoEntity implements Parcelable {
    private String errorName;
    private String alertDetailsMarkerColor;
    private int sequenceNumber;

    public HpAlertInfoEntity() {
    }

    /**
     * Refills an existing instance instead of creating a new one. It must read the fields in the
     * same order that writeToParcel writes them.
     */
    public void readFromParcel(Parcel parcel) {
        errorName = parcel.readString();
        alertDetailsMarkerColor = parcel.readString();
        sequenceNumber = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorName);
        dest.writeString(alertDetailsMarkerColor);
        // The order here (name, colour, then the int) is the wire format. Changing it requires the
        // same change in both read paths.
        dest.writeInt(sequenceNumber);
    }

    protected HpAlertInfoEntity(Parcel in) {
        errorName = in.readString();
        alertDetailsMarkerColor = in.readString();
        sequenceNumber = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getAlertDetailsMarkerColor() {
        // A null stored through the constructors or readFromParcel is still reported as "" here.
        return null == alertDetailsMarkerColor ? "" : alertDetailsMarkerColor;
    }

    public String getErrorName() {
        return null == errorName ? "" : errorName;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setAlertDetailsMarkerColor(String alertDetailsMarkerColor) {
        this.alertDetailsMarkerColor = null == alertDetailsMarkerColor ? "" : alertDetailsMarkerColor;
    }

    public void setErrorName(String errorName) {
        this.errorName = null == errorName ? "" : errorName;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null that came in from a Parcel prints as null even
        // though the getters return "".
        return "HpAlertInfoEntity{" + "errorName='" + errorName + '\'' + ", alertDetailsMarkerColor='"
                + alertDetailsMarkerColor + '\'' + ", sequenceNumber=" + sequenceNumber + '}';
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It delegates to the
     * protected constructor.
     */
    public static final Creator<HpAlertInfoEntity> CREATOR = new Creator<HpAlertInfoEntity>() {
        @Override
        public HpAlertInfoEntity createFromParcel(Parcel in) {
            return new HpAlertInfoEntity(in);
        }

        @Override
        public HpAlertInfoEntity[] newArray(int size) {
            return new HpAlertInfoEntity[size];
        }
    };
}
