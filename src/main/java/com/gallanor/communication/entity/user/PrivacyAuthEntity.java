/*
 * Gathers the values for a privacy authorisation report and moves them across Android Parcels. The
 * values are an int type and action code, app, OS and UI version strings, and a list of
 * ReportDeviceEntity devices. Version getters and setters turn null into an empty string, but the
 * constructor and parcel reads store values as given, so fields can still hold null while the
 * getters hide it. The device list is written with writeTypedList and rebuilt with
 * createTypedArrayList through ReportDeviceEntity.CREATOR, so each element is parcelled without
 * its class name.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description : 上报隐私数据实体
 */
public class PrivacyAuthEntity implements Parcelable {

    private int type;
    private int action;
    private String app_version;
    private String os_version;
    private String ui_version;
    private List<ReportDeviceEntity> device_list;

    /**
     * Stores each argument as passed, skipping the setters' null-to-empty rule; device_list is
     * kept by reference, not copied.
     */
    public PrivacyAuthEntity(int type, int action, String app_version, String os_version, String ui_version, List<ReportDeviceEntity> device_list) {
        this.type = type;
        this.action = action;
        this.app_version = app_version;
        this.os_version = os_version;
        this.ui_version = ui_version;
        this.device_list = device_list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getApp_version() {
        return app_version == null ? "" : app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version == null ? "" : app_version;
    }

    public String getOs_version() {
        return os_version == null ? "" : os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version == null ? "" : os_version;
    }

    public String getUi_version() {
        return ui_version == null ? "" : ui_version;
    }

    public void setUi_version(String ui_version) {
        this.ui_version = ui_version == null ? "" : ui_version;
    }

    public List<ReportDeviceEntity> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<ReportDeviceEntity> device_list) {
        this.device_list = device_list;
    }

    @Override
    public String toString() {
        // Shows the raw fields, so a null version prints as null here while its getter returns "".
        return "PrivacyAuthEntity{" +
                "type=" + type +
                ", action=" + action +
                ", app_version='" + app_version + '\'' +
                ", os_version='" + os_version + '\'' +
                ", ui_version='" + ui_version + '\'' +
                ", device_list=" + device_list +
                '}';
    }

    /**
     * Reads in write order: type, action, the app, OS and UI versions, then devices.
     * createTypedArrayList makes a new list and returns null when a null list was written.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.action = source.readInt();
        this.app_version = source.readString();
        this.os_version = source.readString();
        this.ui_version = source.readString();
        this.device_list = source.createTypedArrayList(ReportDeviceEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.action);
        dest.writeString(this.app_version);
        dest.writeString(this.os_version);
        dest.writeString(this.ui_version);
        // A null list is written as a length of -1, which the read side turns back into null.
        dest.writeTypedList(this.device_list);
    }

    /**
     * Same steps as readFromParcel; both must follow writeToParcel field for field.
     */
    protected PrivacyAuthEntity(Parcel in) {
        this.type = in.readInt();
        this.action = in.readInt();
        this.app_version = in.readString();
        this.os_version = in.readString();
        this.ui_version = in.readString();
        this.device_list = in.createTypedArrayList(ReportDeviceEntity.CREATOR);
    }

    public static final Creator<PrivacyAuthEntity> CREATOR = new Creator<PrivacyAuthEntity>() {
        @Override
        public PrivacyAuthEntity createFromParcel(Parcel source) {
            return new PrivacyAuthEntity(source);
        }

        @Override
        public PrivacyAuthEntity[] newArray(int size) {
            return new PrivacyAuthEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
