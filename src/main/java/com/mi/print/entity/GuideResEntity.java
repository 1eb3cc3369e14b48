/*
 * Holds one guide page's background resource id, picture resource id, title and subtitle, and can
 * be carried in a Parcel. writeToParcel, the Parcel constructor and readFromParcel all use one
 * order: two ints, then two strings. Getters turn a null title or subtitle into "", so callers get
 * empty text rather than null even when null was written or passed in.
 */
package com.mi.print.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideResEntity implements Parcelable {

    private int bgRes;
    private int picRes;
    private String title;
    private String subTitle;
    /**
     * Refills an existing instance and must read in the same order writeToParcel wrote. Swapping
     * two reads of the same type would silently put values into the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        bgRes = source.readInt();
        picRes = source.readInt();
        title = source.readString();
        subTitle = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bgRes);
        dest.writeInt(picRes);
        dest.writeString(title);
        dest.writeString(subTitle);
    }

    public GuideResEntity() {
    }

    public GuideResEntity(int bgRes, int picRes, String title, String subTitle) {
        this.bgRes = bgRes;
        this.picRes = picRes;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Used by CREATOR. Strings read here can be null because the constructors, unlike the setters,
     * do not map null to "".
     */
    protected GuideResEntity(Parcel in) {
        this.bgRes = in.readInt();
        this.picRes = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays on the receiving
     * side of a Parcel.
     */
    public static final Creator<GuideResEntity> CREATOR = new Creator<GuideResEntity>() {
        @Override
        public GuideResEntity createFromParcel(Parcel source) {
            return new GuideResEntity(source);
        }

        @Override
        public GuideResEntity[] newArray(int size) {
            return new GuideResEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written values.
        return 0;
    }

    public int getBgRes() {
        return bgRes;
    }

    public int getPicRes() {
        return picRes;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }

    public void setSubTitle(String subTitle) {
        // Stores "" for null, but the constructors can still leave null, which is why the getters
        // check as well.
        this.subTitle = subTitle == null ? "" : subTitle;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }
}
