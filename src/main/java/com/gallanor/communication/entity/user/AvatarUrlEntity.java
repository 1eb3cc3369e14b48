/*
 * Holds an avatar's presigned URL with a timestamp and an expiration, and carries them across
 * Android Parcels. writeToParcel writes timestamp, URL and expiration in that order. Both the
 * Parcel constructor and readFromParcel read them back in that same order, so any new field must
 * be added to all three at the same position. The URL getter and setter turn null into an empty
 * string, but the no-arg constructor and the Parcel reads can still leave the field null.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class AvatarUrlEntity implements Parcelable {

    private long timestamp;
    private String presigned_url;
    private long expiration;

    public AvatarUrlEntity() {
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one; it depends on the
     * same write order as writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        timestamp = in.readLong();
        presigned_url = in.readString();
        expiration = in.readLong();
    }

    public static final Parcelable.Creator<AvatarUrlEntity> CREATOR = new Parcelable.Creator<AvatarUrlEntity>() {
        @Override//从序列化后的对象中创建原始对象
        public AvatarUrlEntity createFromParcel(Parcel source) {
            return new AvatarUrlEntity(source);
        }

        @Override//创建指定长度的原始对象数组
        public AvatarUrlEntity[] newArray(int size) {
            return new AvatarUrlEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(presigned_url);
        dest.writeLong(expiration);
    }

    /**
     * Used only by CREATOR when unparceling; it mirrors readFromParcel field for field.
     */
    protected AvatarUrlEntity(Parcel in) {
        timestamp = in.readLong();
        presigned_url = in.readString();
        expiration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getPresigned_url() {
        return presigned_url == null ? "" : presigned_url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setPresigned_url(String presigned_url) {
        this.presigned_url = presigned_url == null ? "" : presigned_url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
