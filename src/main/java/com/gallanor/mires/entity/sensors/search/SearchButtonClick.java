/*
 * Holds the search word and its type for a search-button click, plus the belong_page fields
 * inherited from BelongBean, and moves them through an Android Parcel. writeToParcel lets the
 * parent write first, then appends five strings; readFromParcel and the Parcel constructor read
 * them back in that same order.
 */
package com.gallanor.mires.entity.sensors.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

/**
 * description: 搜索按钮点击事件
 */
class SearchButtonClick extends BelongBean {

    /**
     * Both fields are filled only from a Parcel here; the no-argument constructor leaves them
     * null.
     */
    private String search_word;
    private String search_word_type;

    public SearchButtonClick() {
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, so the read side calls super before reading the five
        // strings; reordering any write without the matching reads shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.search_word);
        dest.writeString(this.search_word_type);
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);

    }

    public static final Parcelable.Creator<SearchButtonClick> CREATOR = new Parcelable.Creator<SearchButtonClick>() {
        @Override
        public SearchButtonClick createFromParcel(Parcel source) {
            return new SearchButtonClick(source);
        }

        @Override
        public SearchButtonClick[] newArray(int size) {
            return new SearchButtonClick[size];
        }
    };

    protected SearchButtonClick(Parcel in) {
        super(in);
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
