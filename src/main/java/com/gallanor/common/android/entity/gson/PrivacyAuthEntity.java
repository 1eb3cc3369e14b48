/*
 * Carries a privacy authorization record: an int type and action, a mobile id, app, OS and UI
 * version strings, and a list of reported devices, and passes it between components as a
 * Parcelable. The devices travel nested inside the same Parcel through ReportDeviceEntity's own
 * writer and creator, so a change to that class's layout changes this one too. String getters and
 * setters map null to an empty string, while the device list is passed through as it is and may be
 * null.
 */
package com.gallanor.common.android.entity.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrivacyAuthEntity implements Parcelable {

    private int type;
    private String mobile_id;
    private int action;
    private String app_version;
    private String os_version;
    private String ui_version;
    private List<ReportDeviceEntity> device_list;

    /**
     * Keeps the given strings and list as they are, without the null-to-empty rule the setters
     * apply, and stores the list reference itself.
     */
    public PrivacyAuthEntity(int type, String mobile_id, int action, String app_version, String os_version, String ui_version, List<ReportDeviceEntity> deviceList) {
        this.type = type;
        this.mobile_id = mobile_id;
        this.action = action;
        this.app_version = app_version;
        this.os_version = os_version;
        this.ui_version = ui_version;
        this.device_list = deviceList;
    }

    /**
     * Reads in the order writeToParcel writes, with the device list last; a null list written
     * there reads back as null.
     */
    protected PrivacyAuthEntity(Parcel in) {
        type = in.readInt();
        mobile_id = in.readString();
        action = in.readInt();
        app_version = in.readString();
        os_version = in.readString();
        ui_version = in.readString();
        device_list = in.createTypedArrayList(ReportDeviceEntity.CREATOR);
    }

    public static final Creator<PrivacyAuthEntity> CREATOR = new Creator<PrivacyAuthEntity>() {
        @Override
        public PrivacyAuthEntity createFromParcel(Parcel in) {
            return new PrivacyAuthEntity(in);
        }

        @Override
        public PrivacyAuthEntity[] newArray(int size) {
            return new PrivacyAuthEntity[size];
        }
    };

    public int getAction() {
        return action;
    }

    public String getApp_version() {
        return app_version == null ? "" : app_version;
    }

    public List<ReportDeviceEntity> getDevice_list() {
        return device_list;
    }

    public String getMobile_id() {
        return mobile_id == null ? "" : mobile_id;
    }

    public String getOs_version() {
        return os_version == null ? "" : os_version;
    }

    public int getType() {
        return type;
    }

    public String getUi_version() {
        return ui_version == null ? "" : ui_version;
    }

    /**
     * Repeats the Parcel constructor's reads on an existing object, overwriting every field. Any
     * change to the field order must be made here, in the constructor and in writeToParcel
     * together.
     */
    public void readFromParcel(Parcel in) {
        type = in.readInt();
        mobile_id = in.readString();
        action = in.readInt();
        app_version = in.readString();
        os_version = in.readString();
        ui_version = in.readString();
        device_list = in.createTypedArrayList(ReportDeviceEntity.CREATOR);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version == null ? "" : app_version;
    }

    public void setDevice_list(List<ReportDeviceEntity> device_list) {
        this.device_list = device_list;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id == null ? "" : mobile_id;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version == null ? "" : os_version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUi_version(String ui_version) {
        this.ui_version = ui_version == null ? "" : ui_version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(mobile_id);
        dest.writeInt(action);
        dest.writeString(app_version);
        dest.writeString(os_version);
        dest.writeString(ui_version);
        // Writes each device with its own writeToParcel, mac before model.
        dest.writeTypedList(device_list);
    }


}
