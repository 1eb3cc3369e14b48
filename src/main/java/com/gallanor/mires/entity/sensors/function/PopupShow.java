/*
 * Holds the page address, printer code, document type and popup name for one popup display and
 * moves them through a Parcel. The four strings are written by writeToParcel and read by
 * readFromParcel and the Parcel constructor in one shared order. Because every value is a string,
 * a mismatch in that order goes unnoticed and just shuffles the values.
 */
package com.gallanor.mires.entity.sensors.function;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupShow implements Parcelable {

    private String belong_page_url;


    /**
     * 打印目标
     */
    private String printer_code;
    /**
     * 打印资源
     */
    private String doc_type;
    /**
     * 弹窗的名称
     */
    private String popup_name;

    public PopupShow(String belong_page_url, String printer_code, String doc_type, String popup_name) {
        this.belong_page_url = belong_page_url;
        this.printer_code = printer_code;
        this.doc_type = doc_type;
        this.popup_name = popup_name;
    }

    /**
     * Refills the four fields of an existing instance from the source, in write order.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.printer_code = source.readString();
        this.doc_type = source.readString();
        this.popup_name = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_url);
        dest.writeString(this.printer_code);
        dest.writeString(this.doc_type);
        dest.writeString(this.popup_name);
    }

    protected PopupShow(Parcel in) {
        this.belong_page_url = in.readString();
        this.printer_code = in.readString();
        this.doc_type = in.readString();
        this.popup_name = in.readString();
    }

    /**
     * Rebuilds PopupShow instances from a Parcel; newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<PopupShow> CREATOR = new Parcelable.Creator<PopupShow>() {
        @Override
        public PopupShow createFromParcel(Parcel source) {
            return new PopupShow(source);
        }

        @Override
        public PopupShow[] newArray(int size) {
            return new PopupShow[size];
        }
    };
}
