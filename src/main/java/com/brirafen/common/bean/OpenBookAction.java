/*
 * Carries the parameters used to open a book or a related page, deserialized by Gson as the action
 * of a book item. It is a Serializable holder, so it and its nested item can be passed as one
 * object.
 */
package com.brirafen.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OpenBookAction implements Serializable {
    public String mode_type;
    public String productType;
    public String command;
    public String bookid;
    //合成书目录 url
    public String json_url;
    public BookItem book_item;

    public boolean from_listen_book_detail;
    public boolean is_pure_audio_book;//true 听书，false 听课
    public int section_id;
    public String page_id;
    public String url;
    public String book_item_url;
    public String web_url;
    /**
     * Gson builds this class through its no-arg constructor, so the value stays 0 when the key is
     * absent.
     */
    public int camp_product_id = 0;
    public boolean from_video_page_exp;
    public boolean show_answer;//视频，是否展示答案

    public int appver_limit;

    /**
     * Must be Serializable because the enclosing action is Serializable and holds it in book_item.
     */
    @Keep
    static class BookItem implements Serializable {
        public String kind;
        public String bookname;
        public String cube_info_url;
        public String cube_detail_url;
        public String cube_json_url;
        public String product_id;
        public String bookid;
        public String detail_url;
        public String icon;

        public String e_book_type;
    }
}
