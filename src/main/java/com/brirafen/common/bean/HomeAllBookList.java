/*
 * Models the home page's all-books response: tab definitions, banner groups and one flat list of
 * book items, which Gson fills through the SerializedName keys. After the fields are filled,
 * parseData rebuilds mAllHomeList with one child object per tab, in tab order. Each child's list
 * holds only the items whose tab string equals that tab's name. Each child's banners point at the
 * parent's banner list only when the tab asks for them. The isRefresh and isLoad flags are plain
 * state for callers and are not read in this class.
 */
package com.brirafen.common.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class HomeAllBookList implements Serializable {

    /**
     * Its order sets the order of mAllHomeList, and it must be non-null before parseData runs.
     */
    public List<AllBookTab> all_tabs;
    public List<Banner> banners;
    /**
     * Flat list of items from every tab, in which each item's tab field decides which child it
     * goes to.
     */
    public List<BookListItem> list;

    /**
     * Stays null until parseData runs, and each call then replaces it.
     */
    public List<HomeAllBookList> mAllHomeList;

    public boolean isRefresh;
    public boolean isLoad;//是否是加载更多

    /**
     * 按 tab 将书目分组，每个 tab 生成一个子列表
     */
    public void parseData() {
        // A new list on every call, so a second call rebuilds the result instead of appending to
        // it.
        mAllHomeList = new ArrayList<>();
        // A null all_tabs throws here, and an empty one yields an empty mAllHomeList without
        // touching list.
        for (AllBookTab tabsDTO : all_tabs) {
            HomeAllBookList homeAllBookList = new HomeAllBookList();
            homeAllBookList.list = new ArrayList<>();
            // Scans the whole flat list once per tab, so the cost is tabs times items. Take tabs A
            // and B, with items tagged A, B, A: this gives children holding items 1 and 3, then
            // item 2. An item whose tab matches no tab name lands in no child, and two tabs with
            // the same name would each get the same items.
            for (BookListItem listDTO : list) {
                // A tab with a null name throws here, while an item with a null tab just fails to
                // match.
                if (tabsDTO.name.equals(listDTO.tab)) {
                    homeAllBookList.list.add(listDTO);
                }
            }
            if (tabsDTO.show_banner) {//顶部轮播显示
                // Shares the parent's list reference, and tabs without show_banner leave the
                // child's banners null.
                homeAllBookList.banners = this.banners;
            }
            mAllHomeList.add(homeAllBookList);
        }
    }

    public static class Banner {
        public Layout layout;
        public List<BannerItem> list;
    }

    public static class Layout {
        public float wh_ratio;
        public float wh_ratio_pad;
    }

    public static class BannerItem {
        public String img;
        public String pad_img;
        public String name;
        public int banner_id;
        public String grade;
        public String subject;
        /**
         * Both are kept as raw JSON trees, so any shape the server sends still parses.
         */
        public JsonElement action;
        public JsonElement monitor_event;
    }

    public static class AllBookTab {
        /**
         * JSON key "tab" lands in name, which parseData compares against BookListItem.tab.
         */
        @SerializedName("tab")
        public String name;
        public boolean show_banner;
    }

    @Keep
    public static class BookListItem implements Serializable {

        @SerializedName("bookid")
        public String bookid;
        @SerializedName("bookname")
        public String bookname;
        @SerializedName("publisher")
        public String publisher;
        @SerializedName("modifytime")
        public String modifytime;
        @SerializedName("grade")
        public String grade;
        @SerializedName("grade_cn")
        public String gradeCn;
        @SerializedName("e_book_type")
        public String eBookType;
        @SerializedName("publish_bookid")
        public String publishBookid;
        /**
         * Boolean and Integer wrappers stay null when the key is absent, unlike primitive fields,
         * which default to false or 0.
         */
        @SerializedName("updateflag")
        public Boolean updateflag;
        @SerializedName("booktype")
        public Integer booktype;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("item_title")
        public String itemTitle;
        @SerializedName("book_style")
        public String bookStyle;
        @SerializedName("book_img")
        public String bookImg;
        @SerializedName("corner_img")
        public String corner_img;
        @SerializedName("corner_img2")
        public String corner_img2;

        @SerializedName("readcount")
        public String readcount;
        @SerializedName("term_start_date")
        public String termStartDate;
        @SerializedName("book_study_count")
        public String bookStudyCount;
        @SerializedName("volume")
        public String volume;
        @SerializedName("itemname")
        public String itemname;
        @SerializedName("book_duration")
        public String bookDuration;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("show_nb_copyright")
        public Boolean showNbCopyright;
        @SerializedName("kind")
        public String kind;

        @SerializedName("publish_name")
        public String publishName;
        /**
         * With no SerializedName, Gson reads the JSON key "tab" by field name, and this is the
         * value parseData groups on.
         */
        public String tab;//用于做模块展示
        @SerializedName("category")
        public String category;
        @SerializedName("from")
        public String from;
        @SerializedName("charge")
        public Boolean charge;
        @SerializedName("hiq")
        public Boolean hiq;
        @SerializedName("vdir")
        public String vdir;
        @SerializedName("islogin_download")
        public Boolean isloginDownload;
        @SerializedName("islogin_experience")
        public Boolean isloginExperience;
        @SerializedName("path")
        public String path;
        @SerializedName("clickread")
        public Boolean clickread;
        @SerializedName("sdk_id")
        public String sdkId;
        @SerializedName("jsonurl")
        public String jsonurl;
        @SerializedName("clicktype")
        public String clicktype;
        @SerializedName("content_url")
        public String contentUrl;
        @SerializedName("catalogueurl")
        public String catalogueurl;
        @SerializedName("downloadurl")
        public String downloadurl;
        @SerializedName("url_book_json")
        public String urlBookJson;
        @SerializedName("url_book_title")
        public String urlBookTitle;

        @SerializedName("book_price")
        public String bookPrice;
        @SerializedName("book_kind")
        public String bookKind;
        @SerializedName("book_category")
        public String bookCategory;
        @SerializedName("backup")
        public String backup;

        @SerializedName("icon")
        public String icon;
        /**
         * Primitive field, so it reads false when the key is missing.
         */
        @SerializedName("isBookShelf")
        public boolean isBookShelf; // 是否已加入书架
        @SerializedName("wxshare")
        public WxshareDTO wxshare;
        @SerializedName("dy_publisher")
        public String dyPublisher;
        @SerializedName("dy_web_url")
        public String dyWebUrl;
        @SerializedName("is_support_play")
        public boolean is_support_play;//是否是有声书
        @SerializedName("category_lesson")
        public String categoryLesson;
        @SerializedName("app_limit_version")
        public Integer appLimitVersion;
        @SerializedName("area_limit_type")
        public String areaLimitType;
        // Gson reads any JSON shape here into plain lists, maps and values, which serialize.
        @SerializedName("area_limit_list")
        public Object areaLimitList;
        @SerializedName("action")
        public OpenBookAction action;
        @SerializedName("book_memo")
        public String bookMemo;
        public String cube_info_url;
        public String cube_detail_url;
        public String cube_json_url;

        @SerializedName("pep_bookid")
        public String pepBookid;
        @SerializedName("book_tag")
        public String bookTag;
        @SerializedName("tape_click")
        public Integer tapeClick;
        @SerializedName("evaluation")
        public Boolean evaluation;
        @SerializedName("tags")
        public List<String> tags;
    }

}
