/*
 * Records one click on a search result: the page type, the search word and its type, the clicked
 * position and the item's code and name, all as strings. It implements Parcelable directly and
 * writes the six fields in declaration order; readFromParcel and the Parcel constructor read them
 * in that order, so a field added to one must be added at the same place in all three.
 */
package com.gallanor.mires.entity.sensors.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 点击搜索结果
 */
class SearchResultClick implements Parcelable {

    /**
     * 搜索词所属的页面的类型
     */
    private String belong_page_type;
    /**
     * 搜索内容的标识符，或者搜索框名称，如code 或者，pageName
     */
    private String search_word;
    /**
     * 搜索内容所属的类型
     */
    private String search_word_type;
    /**
     * 点击的商品位置
     */
    private String position_number;
    /**
     * 商品唯一标识
     */
    private String commodity_code;
    /**
     * 商品名称
     */
    private String commodity_name;

    /**
     * Leaves every field null; readFromParcel can then fill an existing instance.
     */
    public SearchResultClick() {
    }

    public void readFromParcel(Parcel in) {
        this.belong_page_type = in.readString();
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.position_number = in.readString();
        this.commodity_code = in.readString();
        this.commodity_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written with writeString, so null values pass through and come back as
        // null.
        dest.writeString(this.belong_page_type);
        dest.writeString(this.search_word);
        dest.writeString(this.search_word_type);
        dest.writeString(this.position_number);
        dest.writeString(this.commodity_code);
        dest.writeString(this.commodity_name);

    }

    public static final Creator<SearchResultClick> CREATOR = new Creator<SearchResultClick>() {
        @Override
        public SearchResultClick createFromParcel(Parcel source) {
            return new SearchResultClick(source);
        }

        @Override
        public SearchResultClick[] newArray(int size) {
            return new SearchResultClick[size];
        }
    };

    /**
     * Reached through CREATOR.createFromParcel; a Parcel holds no field names, so only the read
     * order ties each string to its field.
     */
    protected SearchResultClick(Parcel in) {
        this.belong_page_type = in.readString();
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.position_number = in.readString();
        this.commodity_code = in.readString();
        this.commodity_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
