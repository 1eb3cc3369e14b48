/*
 * Zone record that can be passed as a Parcelable and has no setters. Its values come from the
 * Parcel constructor, or the empty constructor leaves them at their defaults.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A zone of the user: a team (zone_type 1) or the personal space, and whether the user administers it.
 */
public class TeamZoneEntity implements Parcelable {
    private String id;
    private String name;
    private int zone_type;
    private boolean is_admin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getZone_type() {
        return zone_type;
    }

    public boolean is_admin() {
        return is_admin;
    }

    /**
     * Leaves id and name null, zone_type 0 and is_admin false.
     */
    public TeamZoneEntity() {
    }

    /**
     * Reads id, name, zone_type as an int and is_admin as a byte, in writeToParcel's order. A
     * non-zero byte reads as true.
     */
    protected TeamZoneEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        zone_type = in.readInt();
        is_admin = in.readByte() != 0;
    }

    public static final Creator<TeamZoneEntity> CREATOR = new Creator<TeamZoneEntity>() {
        @Override
        public TeamZoneEntity createFromParcel(Parcel in) {
            return new TeamZoneEntity(in);
        }

        @Override
        public TeamZoneEntity[] newArray(int size) {
            return new TeamZoneEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(zone_type);
        dest.writeByte((byte) (is_admin ? 1 : 0));
    }
}
