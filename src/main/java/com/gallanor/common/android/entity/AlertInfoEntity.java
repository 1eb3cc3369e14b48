/*
 * Carries an alert's error name and the color of the marker shown for it on a details screen, as a
 * Parcelable. Getters and setters both turn null into an empty string, and the two fields travel
 * through a Parcel as two strings in a fixed order.
 */
package com.gallanor.common.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：AlertInfoEntity
 * 功能描述：Alert Information Entity
 **/
public class AlertInfoEntity implements Parcelable {
    /**
     * 默认构造
     */
    public AlertInfoEntity() {
    }

    /**
     * 反序列化
     */
    protected AlertInfoEntity(Parcel in) {
        // Reads the error name first, in the same order writeToParcel writes. Values come straight
        // from the Parcel without the null-to-empty rule, so a field may hold null, though its
        // getter still returns an empty string.
        this.errorName = in.readString();
        this.alertDetailsMarkerColor = in.readString();
    }

    /**
     * 序列化
     */
    public static final Creator<AlertInfoEntity> CREATOR = new Creator<AlertInfoEntity>() {
        @Override
        public AlertInfoEntity createFromParcel(Parcel in) {
            return new AlertInfoEntity(in);
        }

        @Override
        public AlertInfoEntity[] newArray(int size) {
            return new AlertInfoEntity[size];
        }
    };

    /**
     * 错误名
     */
    private String errorName;
    public String getErrorName() {
        return errorName == null ? "" : errorName;
    }
    public void setErrorName(String errorName) {
        this.errorName = errorName == null ? "" : errorName;
    }
    /**
     * details界面报错显示marker的颜色
     */
    private String alertDetailsMarkerColor;
    public String getAlertDetailsMarkerColor() {
        return alertDetailsMarkerColor == null ? "" : alertDetailsMarkerColor;
    }
    public void setAlertDetailsMarkerColor(String alertDetailsMarkerColor) {
        this.alertDetailsMarkerColor = alertDetailsMarkerColor == null ? "" : alertDetailsMarkerColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorName);
        dest.writeString(alertDetailsMarkerColor);
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset field shows as null here even though its getter
        // returns an empty string.
        return "AlertInfoEntity{" +
                "errorName='" + errorName + '\'' +
                ", alertDetailsMarkerColor='" + alertDetailsMarkerColor + '\'' +
                '}';
    }
}
