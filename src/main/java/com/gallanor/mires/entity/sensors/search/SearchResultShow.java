/*
 * Describes a shown set of search results: the referring page's name, URL and type, the current
 * page type, the search word with its type, and the result count, all stored as strings. Values
 * enter through the Parcel constructor or readFromParcel and leave through writeToParcel; the
 * three share one fixed order of seven strings.
 */
package com.gallanor.mires.entity.sensors.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 搜索商品之后的详细数据
 */
class SearchResultShow implements Parcelable {

    /**
     * 页面名称
     */
    private String refer_page;
    /**
     * refer_page_url, refer_page_type and belong_page_type have no setters here, so they are set
     * only from a Parcel.
     */
    private String refer_page_url;
    private String refer_page_type;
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
     * 搜索结果数量
     */
    private String search_result_number;

    public SearchResultShow() {
    }


    public void readFromParcel(Parcel in) {
        this.refer_page = in.readString();
        this.refer_page_url = in.readString();
        this.refer_page_type = in.readString();
        this.belong_page_type = in.readString();
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.search_result_number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven writes match the reads in readFromParcel and the Parcel constructor one for
        // one; refer_page is first and search_result_number last.
        dest.writeString(this.refer_page);
        dest.writeString(this.refer_page_url);
        dest.writeString(this.refer_page_type);
        dest.writeString(this.belong_page_type);
        dest.writeString(this.search_word);
        dest.writeString(this.search_word_type);
        dest.writeString(this.search_result_number);

    }

    public static final Creator<SearchResultShow> CREATOR = new Creator<SearchResultShow>() {
        @Override
        public SearchResultShow createFromParcel(Parcel source) {
            return new SearchResultShow(source);
        }

        @Override
        public SearchResultShow[] newArray(int size) {
            return new SearchResultShow[size];
        }
    };

    protected SearchResultShow(Parcel in) {
        this.refer_page = in.readString();
        this.refer_page_url = in.readString();
        this.refer_page_type = in.readString();
        this.belong_page_type = in.readString();
        this.search_word = in.readString();
        this.search_word_type = in.readString();
        this.search_result_number = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
