/*
 * Stores one user's study status for a book page as a row in the greenDAO table
 * dybook_study_status, keyed by id. The book, page and user ids are plain columns. The trackClick
 * list of read markers is written to a single text column as a JSON array by ClickConverent and
 * rebuilt from it on load.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于记录学习状态的操作，数据库实体类
 */
@Entity(nameInDb = "dybook_study_status")
public class DyBookStatusInfo {
    /**
     * A null id on insert lets SQLite assign the row id, which greenDAO then writes back into this
     * field.
     */
    @Id
    public Long id;
    public String bookid;
    public String page_id;
    public String userid;
    //用于记录学习页码的已读状态
    @Convert(converter = ClickConverent.class,columnType = String.class)
    public List<String> trackClick = new ArrayList<>();


    /**
     * Stores the list reference as given, so passing null replaces the empty default list and
     * later reads of trackClick return null.
     */
    public DyBookStatusInfo(Long id, String bookid, String page_id, String userid,
                            List<String> trackClick) {
        this.id = id;
        this.bookid = bookid;
        this.page_id = page_id;
        this.userid = userid;
        this.trackClick = trackClick;
    }


    public DyBookStatusInfo(){

    }

    public String getBookid() {
        return this.bookid;
    }

    public Long getId() {
        return this.id;
    }

    public String getPage_id() {
        return this.page_id;
    }

    public List<String> getTrackClick() {
        return this.trackClick;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setTrackClick(List<String> trackClick) {
        this.trackClick = trackClick;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    /**
     * Converts the marker list to a JSON array string for the column and back. A null column value
     * becomes a null list on load, not an empty one.
     */
    public static class ClickConverent implements PropertyConverter<List<String>, String> {
        private final Gson mGson = new Gson();
        @Override
        public List<String> convertToEntityProperty(String s) {
            // The anonymous TypeToken subclass keeps the full List<String> type, which erasure
            // would otherwise drop before Gson sees it.
            Type click = new TypeToken<List<String>>(){}.getType();
            return mGson.fromJson(s,click);
        }

        @Override
        public String convertToDatabaseValue(List<String> list) {
            return mGson.toJson(list);
        }
    }
}
