/*
 * Parcelable album picture: path, name and time, written and read in that fixed order.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of the album: its path, name and time taken.
 */
public class Image implements Parcelable {
    private final String path;
    private final String name;
    private final long time;

    /**
     * Only path has a getter, so the grid and selection compare pictures by path.
     */
    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields have no names, so this order must stay the same as the reads in
        // createFromParcel.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run path, name, time, matching
            // writeToParcel.
            return new Image(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
