/*
 * Carries the settings of one sensitive request parameter and parcels them as one int followed by
 * five strings. The settings are an int type, a name, app, OS and UI version strings, and a
 * further version string. Unlike its neighbours, its getters and setters keep null as null.
 * Instances come from the all-field constructor or from a Parcel through CREATOR, and
 * readFromParcel refills an existing one.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description : app接口请求的敏感参数设置实体
 */
public class PrivacySensitiveEntity implements Parcelable {

    private int type;
    private String name;
    private String app_version;
    private String os_version;
    private String ui_version;
    private String version;


    /**
     * Takes every field at once. The class has no no-argument constructor, so each instance has a
     * type and five strings, any of which may be null.
     */
    public PrivacySensitiveEntity(int type, String name, String app_version, String os_version, String ui_version, String version) {
        this.type = type;
        this.name = name;
        this.app_version = app_version;
        this.os_version = os_version;
        this.ui_version = ui_version;
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getUi_version() {
        return ui_version;
    }

    public void setUi_version(String ui_version) {
        this.ui_version = ui_version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads type, name, app_version, os_version, ui_version and version, exactly as writeToParcel
     * writes them. All five are strings, so a swap would not throw but would put, for example, the
     * OS version into name.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.name = source.readString();
        this.app_version = source.readString();
        this.os_version = source.readString();
        this.ui_version = source.readString();
        this.version = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.app_version);
        dest.writeString(this.os_version);
        dest.writeString(this.ui_version);
        dest.writeString(this.version);
    }

    /**
     * Same read order as readFromParcel; change both together with writeToParcel.
     */
    protected PrivacySensitiveEntity(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.app_version = in.readString();
        this.os_version = in.readString();
        this.ui_version = in.readString();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<PrivacySensitiveEntity> CREATOR = new Parcelable.Creator<PrivacySensitiveEntity>() {
        @Override
        public PrivacySensitiveEntity createFromParcel(Parcel source) {
            return new PrivacySensitiveEntity(source);
        }

        @Override
        public PrivacySensitiveEntity[] newArray(int size) {
            return new PrivacySensitiveEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
