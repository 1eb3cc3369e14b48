// Stand-in for the IoT SDK's device record (outside SDK that no registry serves): what the cloud
// knows of one device. Only the SDK stand-in and Gson fill it.
package com.lanvirel.common.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Device implements Parcelable, Serializable {
    public enum Ownership {
        MINE, OTHERS
    }

    /** The account that owns a device shared with this one. */
    public static class OwnerInfo implements Serializable {
        private String userId;
        private String userName;

        public OwnerInfo() {
        }

        public OwnerInfo(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    private String deviceId;
    private String deviceModel;
    private String name;
    private String address;
    private boolean online;
    private Ownership ownership = Ownership.MINE;
    private OwnerInfo ownerInfo;
    private ConnectionInfo connectionInfo = new ConnectionInfo();
    /** Devices reach the app through the account's cloud list; no local scan finds any here. */
    private ConnectionType connectionType = ConnectionType.MIOT_WAN;
    private double latitude;
    private double longitude;
    private HashMap<String, String> extra = new HashMap<>();

    public Device() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Ownership getOwnership() {
        return ownership;
    }

    public void setOwnership(Ownership ownership) {
        this.ownership = ownership;
    }

    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(this);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return (Device) in.readSerializable();
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
