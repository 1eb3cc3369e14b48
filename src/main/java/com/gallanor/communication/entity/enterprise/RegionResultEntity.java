/*
 * Region item with an id and a name that can be passed as a Parcelable. It is built either
 * directly from its two values or from a Parcel.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A province, city or county that a team can be placed in.
 */
public class RegionResultEntity implements Parcelable {
    private String id;
    private String name;

    public RegionResultEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads id and then name, the same order writeToParcel writes them. Changing the order on one
     * side only would swap or corrupt the two fields.
     */
    protected RegionResultEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<RegionResultEntity> CREATOR = new Creator<RegionResultEntity>() {
        @Override
        public RegionResultEntity createFromParcel(Parcel in) {
            return new RegionResultEntity(in);
        }

        @Override
        public RegionResultEntity[] newArray(int size) {
            return new RegionResultEntity[size];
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
    }
}
