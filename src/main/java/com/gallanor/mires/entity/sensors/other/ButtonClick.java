/*
 * Carries one button-click tracking record across an Android Parcel: the page the button is on,
 * the button's name and the target page URL. All three fields are strings and are written and read
 * in that order, with null strings coming back as null.
 */
package com.gallanor.mires.entity.sensors.other;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonClick implements Parcelable {

    private String belong_page_url;
    private String button_name;
    private String destination_page_url;

    /**
     * Stores the three values as given, with no null checks.
     */
    public ButtonClick(String belong_page_url, String button_name, String destination_page_url) {
        this.belong_page_url = belong_page_url;
        this.button_name = button_name;
        this.destination_page_url = destination_page_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_url);
        dest.writeString(this.button_name);
        dest.writeString(this.destination_page_url);
    }

    /**
     * Overwrites this instance in the order writeToParcel wrote, without creating a new object.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.button_name = source.readString();
        this.destination_page_url = source.readString();
    }

    /**
     * CREATOR's path for rebuilding an instance. It reads in the same order as readFromParcel.
     */
    protected ButtonClick(Parcel in) {
        this.belong_page_url = in.readString();
        this.button_name = in.readString();
        this.destination_page_url = in.readString();
    }

    public static final Parcelable.Creator<ButtonClick> CREATOR = new Parcelable.Creator<ButtonClick>() {
        @Override
        public ButtonClick createFromParcel(Parcel source) {
            return new ButtonClick(source);
        }

        @Override
        public ButtonClick[] newArray(int size) {
            return new ButtonClick[size];
        }
    };
}
