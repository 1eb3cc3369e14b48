/*
 * Holds one version record (version string, url, description and two long timestamps) and carries
 * it across Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all use one
 * fixed field order, so a field added or moved must change all three together. CREATOR builds
 * instances through the Parcel constructor.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {

    private String version;
    private String url;
    private String description;
    private long create_time;
    private long update_time;

    public VersionBean() {
    }

    /**
     * Refills an existing instance in place. It reads in the same order writeToParcel writes,
     * three strings then two longs, so any mismatch would shift every later value.
     */
    public void readFromParcel(Parcel source) {
        version = source.readString();
        url = source.readString();
        description = source.readString();
        create_time = source.readLong();
        update_time = source.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
    }

    /**
     * Used by CREATOR.createFromParcel, and repeats the read order of readFromParcel.
     */
    protected VersionBean(Parcel in) {
        version = in.readString();
        url = in.readString();
        description = in.readString();
        create_time = in.readLong();
        update_time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR to rebuild single
     * instances and arrays.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    public long getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
