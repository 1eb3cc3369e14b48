/*
 * Holds the button name and page details of a login click and moves them through a Parcel. One
 * public constructor sets only the button name, and the other also sets the page URL. The page
 * type and page name stay null unless the object is rebuilt from a Parcel that carried them.
 * writeToParcel, readFromParcel and the Parcel constructor share one field order.
 */
package com.gallanor.mires.entity.sensors.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginClick implements Parcelable {
    private String button_name;
    private String belong_page_type;
    private String belong_page_url;
    private String belong_page;

    public LoginClick(String button_name, String belong_page_url) {
        this.button_name = button_name;
        this.belong_page_url = belong_page_url;
    }

    /**
     * Overwrites all four fields, using the order in which writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        this.button_name = source.readString();
        this.belong_page_type = source.readString();
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields that were never set are written as null strings and come back as null.
        dest.writeString(this.button_name);
        dest.writeString(this.belong_page_type);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
    }

    /**
     * Leaves the page URL, page type and page name null.
     */
    public LoginClick(String button_name) {
        this.button_name = button_name;
    }

    protected LoginClick(Parcel in) {
        this.button_name = in.readString();
        this.belong_page_type = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
    }

    /**
     * Android uses this field to rebuild LoginClick objects from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<LoginClick> CREATOR = new Parcelable.Creator<LoginClick>() {
        @Override
        public LoginClick createFromParcel(Parcel source) {
            return new LoginClick(source);
        }

        @Override
        public LoginClick[] newArray(int size) {
            return new LoginClick[size];
        }
    };
}
