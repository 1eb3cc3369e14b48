/*
 * Mutable holder for a model string, a firmware version string and a boolean flag. Fields are
 * public and set directly after the no-argument constructor. The Parcel form writes the two
 * strings and then the flag as one byte, and toString joins all three for printing.
 */
package com.xiaomi.smarthome.config.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MultimediaConfig implements Parcelable {
    public String model;
    public boolean spec;
    public String fw_version;

    public MultimediaConfig() {
    }

    @Override
    public String toString() {
        // For example, model m, version v and spec false print as MultimediaConfig:m:v:false, and
        // a null field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("MultimediaConfig");
        sb.append(":" + model);
        sb.append(":" + fw_version);
        sb.append(":" + spec);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as model, fw_version, spec, which is not the declaration order; the Parcel
        // constructor reads in this same order.
        dest.writeString(this.model);
        dest.writeString(this.fw_version);
        // The boolean goes into the Parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.spec ? (byte) 1 : (byte) 0);
    }

    protected MultimediaConfig(Parcel in) {
        this.model = in.readString();
        this.fw_version = in.readString();
        // Any nonzero byte reads back as true.
        this.spec = in.readByte() != 0;
    }

    public static final Creator<MultimediaConfig> CREATOR = new Creator<MultimediaConfig>() {
        @Override
        public MultimediaConfig createFromParcel(Parcel source) {
            return new MultimediaConfig(source);
        }

        @Override
        public MultimediaConfig[] newArray(int size) {
            return new MultimediaConfig[size];
        }
    };
}
