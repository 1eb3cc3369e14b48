/*
 * Tracks a navigation click as a BelongBean plus a button name, and moves it through an Android
 * Parcel. Each parcel method runs the superclass part first, then button_name, then the three
 * inherited belong fields. The button name accessors turn null into an empty string.
 */
package com.gallanor.mires.entity.sensors.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

public class NavigationClick extends BelongBean {

    private String button_name;

    /**
     * Sets only the inherited page URL. button_name stays null until setButton_name is called or a
     * parcel is read.
     */
    public NavigationClick(String belong_page_url) {
        this.belong_page_url = belong_page_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: superclass data, button_name, then belong_page_url, belong_page and
        // belong_page_type. Both readers depend on this exact sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.button_name);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.button_name = source.readString();
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
    }

    protected NavigationClick(Parcel in) {
        super(in);
        this.button_name = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    public static final Parcelable.Creator<NavigationClick> CREATOR = new Parcelable.Creator<NavigationClick>() {
        @Override
        public NavigationClick createFromParcel(Parcel source) {
            return new NavigationClick(source);
        }

        @Override
        public NavigationClick[] newArray(int size) {
            return new NavigationClick[size];
        }
    };

    /**
     * Returns "" for a null name, so callers never get null even after a parcel restores a null
     * string.
     */
    public String getButton_name() {
        return button_name == null ? "" : button_name;
    }

    /**
     * Stores "" for null, so the field is never null after this call.
     */
    public void setButton_name(String button_name) {
        this.button_name = button_name == null ? "" : button_name;
    }
}
