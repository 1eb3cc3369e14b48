/*
 * Carries the three page fields that tie an event to a screen and moves them through an Android
 * Parcel. writeToParcel writes url, page, then page type, and the Parcel constructor and
 * readFromParcel read them back in that order. The three methods must therefore change together.
 * Subclasses write these fields first and then their own.
 */
package com.gallanor.mires.entity.sensors;

import android.os.Parcel;
import android.os.Parcelable;

public class BelongBean implements Parcelable {
    //belong_page_url	string	触发该点击事件所属的页面 URL
    protected String belong_page_url;
    //belong_page	string	触发该点击事件所属的Screen名
    protected String belong_page;
    //belong_page_type	string	触发该点击事件所属的Screen类型，包括：page：页面  floating：浮层  popup：弹窗  fullscreen：沉浸式
    protected String belong_page_type;

    public BelongBean() {
    }

    protected BelongBean(Parcel in) {
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public void readFromParcel(Parcel in) {
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }

    /**
     * Android uses this to rebuild instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<BelongBean> CREATOR = new Creator<BelongBean>() {
        @Override
        public BelongBean createFromParcel(Parcel in) {
            return new BelongBean(in);
        }

        @Override
        public BelongBean[] newArray(int size) {
            return new BelongBean[size];
        }
    };
}
