/*
 * Parcels a search-column click that carries only the belong_page fields from BelongBean. Writing
 * hands the Parcel to the parent first and then adds the page URL, page and page type; both read
 * paths follow the same order.
 */
package com.gallanor.mires.entity.sensors.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

/**
 * description: 搜索栏位点击
 */
class SearchColumnClick extends BelongBean {

    public SearchColumnClick() {
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data precedes the three strings, matching super.readFromParcel and super(in) on
        // the read side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);

    }

    public static final Parcelable.Creator<SearchColumnClick> CREATOR = new Parcelable.Creator<SearchColumnClick>() {
        @Override
        public SearchColumnClick createFromParcel(Parcel source) {
            return new SearchColumnClick(source);
        }

        @Override
        public SearchColumnClick[] newArray(int size) {
            return new SearchColumnClick[size];
        }
    };

    /**
     * Called by CREATOR; mirrors readFromParcel step for step.
     */
    protected SearchColumnClick(Parcel in) {
        super(in);
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
