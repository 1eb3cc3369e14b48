/*
 * Wraps one url string and parcels it as a single string; the getter and setter turn null into an
 * empty string.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlEntity implements Parcelable {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Uses the raw field, so a url read as null from a Parcel prints as null while getUrl
        // returns "".
        return "UrlEntity{" +
                "url='" + url + '\'' +
                '}';
    }

    /**
     * Refills an existing instance the same way the Parcel constructor builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public UrlEntity() {
    }

    protected UrlEntity(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<UrlEntity> CREATOR = new Parcelable.Creator<UrlEntity>() {
        @Override
        public UrlEntity createFromParcel(Parcel source) {
            return new UrlEntity(source);
        }

        @Override
        public UrlEntity[] newArray(int size) {
            return new UrlEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
