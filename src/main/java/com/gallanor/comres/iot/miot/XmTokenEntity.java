/*
 * Carries a token record, including expiry and refresh values, and implements Android Parcelable
 * so it can travel between components. Writing and reading both follow one fixed field order, and
 * the constructor, CREATOR and readFromParcel must all keep that order. String getters return ""
 * for null and String setters store "" for null, but a null field still passes through a parcel as
 * null.
 */
package com.gallanor.comres.iot.miot;

import android.os.Parcel;
import android.os.Parcelable;

public class XmTokenEntity implements Parcelable {
    private String access_token;
    private String app_name;
    private int expires_in;
    private String id;
    private String mac_algorithm;
    private String mac_key;
    private long refreshTime;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or reordering a field in
     * one place without the others shifts every later read and corrupts the rebuilt object.
     */
    protected XmTokenEntity(Parcel in) {
        access_token = in.readString();
        app_name = in.readString();
        expires_in = in.readInt();
        id = in.readString();
        mac_algorithm = in.readString();
        mac_key = in.readString();
        refreshTime = in.readLong();
    }

    // 定义静态的 CREATOR 对象
    public static final Creator<XmTokenEntity> CREATOR = new Creator<XmTokenEntity>() {
        @Override
        public XmTokenEntity createFromParcel(Parcel in) {
            return new XmTokenEntity(in);
        }

        @Override
        public XmTokenEntity[] newArray(int size) {
            return new XmTokenEntity[size];
        }
    };

    // 实现 Parcelable 接口的方法
    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    // 将对象的属性写入到 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the parcel constructor and readFromParcel depend on.
        dest.writeString(access_token);
        dest.writeString(app_name);
        dest.writeInt(expires_in);
        dest.writeString(id);
        dest.writeString(mac_algorithm);
        dest.writeString(mac_key);
        dest.writeLong(refreshTime);
    }

    /**
     * Refills an existing instance with the same steps and order as the parcel constructor, so
     * both must change together.
     */
    public void readFromParcel(Parcel in) {
        access_token = in.readString();
        app_name = in.readString();
        expires_in = in.readInt();
        id = in.readString();
        mac_algorithm = in.readString();
        mac_key = in.readString();
        refreshTime = in.readLong();
    }

    /**
     * Leaves Strings null and numbers 0; the getters still report "" for the Strings.
     */
    public XmTokenEntity() {
    }

    public String getAccess_token() {
        return access_token == null ? "" : access_token;
    }

    public String getApp_name() {
        return app_name == null ? "" : app_name;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMac_algorithm() {
        return mac_algorithm == null ? "" : mac_algorithm;
    }

    public String getMac_key() {
        return mac_key == null ? "" : mac_key;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setAccess_token(String value) {
        // After any of these setters a String field is never null, even when given null.
        this.access_token = value == null ? "" : value;
    }

    public void setApp_name(String value) {
        this.app_name = value == null ? "" : value;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setId(String value) {
        this.id = value == null ? "" : value;
    }

    public void setMac_algorithm(String value) {
        this.mac_algorithm = value == null ? "" : value;
    }

    public void setMac_key(String value) {
        this.mac_key = value == null ? "" : value;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
