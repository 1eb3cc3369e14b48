/*
 * Tracks a change from one zone type to another as a BelongBean, and moves it through an Android
 * Parcel. Each parcel method handles the superclass part first, then the two zone types, then the
 * three inherited belong fields. The no-arg constructor leaves every field null until a parcel is
 * read.
 */
package com.gallanor.mires.entity.sensors.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

public class ZoneTransfer extends BelongBean {

    /**
     * Zone types are held as plain strings, with no check that they differ.
     */
    private String before_zone_type;
    private String after_zone_type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data comes first, then before_zone_type and after_zone_type, then the belong
        // URL, page and type. Both readers expect exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.before_zone_type);
        dest.writeString(this.after_zone_type);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.before_zone_type = source.readString();
        this.after_zone_type = source.readString();
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    /**
     * Leaves all fields null. The type is filled only by readFromParcel, since no setters are
     * declared here.
     */
    public ZoneTransfer() {
    }

    /**
     * Used by CREATOR. It calls super first and then mirrors readFromParcel field for field.
     */
    protected ZoneTransfer(Parcel in) {
        super(in);
        this.before_zone_type = in.readString();
        this.after_zone_type = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    public static final Parcelable.Creator<ZoneTransfer> CREATOR = new Parcelable.Creator<ZoneTransfer>() {
        @Override
        public ZoneTransfer createFromParcel(Parcel source) {
            return new ZoneTransfer(source);
        }

        @Override
        public ZoneTransfer[] newArray(int size) {
            return new ZoneTransfer[size];
        }
    };
}
