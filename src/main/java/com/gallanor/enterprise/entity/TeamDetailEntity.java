/*
 * Carries one team's details (enterprise name, scale, province, city, county and admin name) and
 * moves them through Android Parcels. writeToParcel emits the fields as a string, an int and four
 * strings, and both the Parcel constructor used by CREATOR and readFromParcel read them back in
 * that same order. Getters turn a null field into an empty string, and setters store an empty
 * string for null, though the six-argument constructor stores nulls unchanged.
 */
package com.gallanor.enterprise.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamDetailEntity implements Parcelable {
    private String mEnterpriseName;
    private int mScale;
    private String mProvince;
    private String mCity;
    private String mCounty;
    private String mAdminName;

    public TeamDetailEntity(String name, int scale, String province, String city, String county, String adminName) {
        mEnterpriseName = name;
        mScale = scale;
        mProvince = province;
        mCity = city;
        mCounty = county;
        mAdminName = adminName;
    }

    /**
     * Refills an existing instance in place. It must read fields in the order writeToParcel wrote
     * them, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        mEnterpriseName = in.readString();
        mScale = in.readInt();
        mProvince = in.readString();
        mCity = in.readString();
        mCounty = in.readString();
        mAdminName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEnterpriseName);
        dest.writeInt(mScale);
        dest.writeString(mProvince);
        dest.writeString(mCity);
        dest.writeString(mCounty);
        dest.writeString(mAdminName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<TeamDetailEntity> CREATOR = new Creator<TeamDetailEntity>() {

        @Override
        public TeamDetailEntity createFromParcel(Parcel source) {
            return new TeamDetailEntity(source);
        }

        @Override
        public TeamDetailEntity[] newArray(int size) {
            return new TeamDetailEntity[size];
        }
    };

    public TeamDetailEntity() {
    }

    protected TeamDetailEntity(Parcel in) {
        mEnterpriseName = in.readString();
        mScale = in.readInt();
        mProvince = in.readString();
        mCity = in.readString();
        mCounty = in.readString();
        mAdminName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public String getAdminName() {
        // Returns an empty string instead of null, which covers nulls from the constructor or a
        // Parcel.
        return null == mAdminName ? "" : mAdminName;
    }

    public String getCity() {
        return null == mCity ? "" : mCity;
    }

    public String getCounty() {
        return null == mCounty ? "" : mCounty;
    }

    public String getEnterpriseName() {
        return null == mEnterpriseName ? "" : mEnterpriseName;
    }

    public String getProvince() {
        return null == mProvince ? "" : mProvince;
    }

    public int getScale() {
        return mScale;
    }

    public void setAdminName(String adminName) {
        mAdminName = adminName == null ? "" : adminName;
    }

    public void setCity(String city) {
        mCity = city == null ? "" : city;
    }

    public void setCounty(String county) {
        mCounty = county == null ? "" : county;
    }

    public void setEnterpriseName(String enterpriseName) {
        mEnterpriseName = enterpriseName == null ? "" : enterpriseName;
    }

    public void setProvince(String province) {
        mProvince = province == null ? "" : province;
    }

    public void setScale(int scale) {
        mScale = scale;
    }
}
