/*
 * Holds the page address, button name, printer code, document type, print options and popup name
 * of one popup button click, and moves them through a Parcel. All six values are strings. Swapping
 * two of them on only one side would not fail at read time; it would silently put each value in
 * the wrong field. writeToParcel, readFromParcel and the Parcel constructor therefore share one
 * fixed order, which must change together.
 */
package com.gallanor.mires.entity.sensors.function;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupClick implements Parcelable {

    /**
     * Page address the popup belongs to, written and read first.
     */
    private String belong_page_url;
    /**
     * 按钮名称
     */
    private String button_name;
    /**
     * 打印目标
     */
    private String printer_code;
    /**
     * 打印资源
     */
    private String doc_type;
    /**
     * 打印选项
     */
    private String printing_options;
    /**
     * 弹窗的名称
     */
    private String popup_name;

    public PopupClick(String belong_page_url, String button_name, String printer_code, String doc_type, String printing_options, String popup_name) {
        this.belong_page_url = belong_page_url;
        this.button_name = button_name;
        this.printer_code = printer_code;
        this.doc_type = doc_type;
        this.printing_options = printing_options;
        this.popup_name = popup_name;
    }

    /**
     * Refills this instance in place, following the write order field by field.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.button_name = source.readString();
        this.printer_code = source.readString();
        this.doc_type = source.readString();
        this.printing_options = source.readString();
        this.popup_name = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.belong_page_url);
        dest.writeString(this.button_name);
        dest.writeString(this.printer_code);
        dest.writeString(this.doc_type);
        dest.writeString(this.printing_options);
        dest.writeString(this.popup_name);
    }

    protected PopupClick(Parcel in) {
        this.belong_page_url = in.readString();
        this.button_name = in.readString();
        this.printer_code = in.readString();
        this.doc_type = in.readString();
        this.printing_options = in.readString();
        this.popup_name = in.readString();
    }

    /**
     * Android uses this field to rebuild PopupClick objects from a Parcel. newArray only sizes an
     * empty array.
     */
    public static final Parcelable.Creator<PopupClick> CREATOR = new Parcelable.Creator<PopupClick>() {
        @Override
        public PopupClick createFromParcel(Parcel source) {
            return new PopupClick(source);
        }

        @Override
        public PopupClick[] newArray(int size) {
            return new PopupClick[size];
        }
    };
}
