/*
 * Holds a Wi-Fi Direct SSID and password and passes them through a Parcel as two strings, SSID
 * first. The protected constructor (used by CREATOR) and readFromParcel read them in that order.
 * The getters and setters turn null into "".
 */
package com.gallanor.comres.entity.hp;

import android.os.Parcel;
import android.os.Parcelable;

public class HpWifiDirectEntity implements Parcelable {
    private String ssidAsicc;
    private String password;

    /**
     * Stores both values as given, with no substitution for null.
     */
    public HpWifiDirectEntity(String ssidAsicc, String password) {
        this.ssidAsicc = ssidAsicc;
        this.password = password;
    }

    /**
     * Fills this existing instance. It must read SSID then password, matching writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        ssidAsicc = parcel.readString();
        password = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssidAsicc);
        // Writing the password after the SSID fixes the wire order that both read paths depend on.
        dest.writeString(password);
    }

    protected HpWifiDirectEntity(Parcel in) {
        ssidAsicc = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassword() {
        // Returns "" when no password was stored or a null came in.
        return null == password ? "" : password;
    }

    public String getSsidAsicc() {
        return null == ssidAsicc ? "" : ssidAsicc;
    }

    public void setPassword(String password) {
        this.password = null == password ? "" : password;
    }

    public void setSsidAsicc(String ssidAsicc) {
        this.ssidAsicc = null == ssidAsicc ? "" : ssidAsicc;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so a null one prints as null.
        return "HpWifiDirectEntity{" + "ssidAsicc='" + ssidAsicc + '\'' + ", password='" + password + '\'' + '}';
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HpWifiDirectEntity> CREATOR = new Creator<HpWifiDirectEntity>() {
        @Override
        public HpWifiDirectEntity createFromParcel(Parcel in) {
            return new HpWifiDirectEntity(in);
        }

        @Override
        public HpWifiDirectEntity[] newArray(int size) {
            return new HpWifiDirectEntity[size];
        }
    };
}
