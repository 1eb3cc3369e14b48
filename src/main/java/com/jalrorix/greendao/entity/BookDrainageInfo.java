/*
 * Stores, per book, a list of DrainageDetail entries as a greenDAO entity, with the unique index
 * on bookid allowing one row per book. The whole list sits in a single String column as a Gson
 * JSON array, written and read by DrainageDetailConverter. A null list is stored as NULL and comes
 * back as null.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 *
 * @Description 引流视频相关信息
 * @FileName BookDrainageInfo.java
 *
 */
@Entity(indexes = { @Index(value = "bookid", unique = true) })
public class BookDrainageInfo {

    public static class DrainageDetail {
        public String color;
        public String bg_img_phone;
        public String bg_img_pad;
        /**
         * aciton and contents are JsonElement because, per their comments, they arrive as an array
         * or object and as a string or array. Gson stores whichever shape came in, under the key
         * spelled exactly as the field, aciton.
         */
        public JsonElement aciton;//Array,object
        public boolean center;
        public JsonElement contents;//String,Array
    }

    public static class DrainageDetailConverter implements PropertyConverter<List<DrainageDetail>, String> {
        @Override
        public List<DrainageDetail> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken carries the generic element type so Gson builds DrainageDetail objects
            // rather than maps.
            Type listType = new TypeToken<List<DrainageDetail>>() {}.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<DrainageDetail> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    public String bookid;//绘本code

    @Convert(converter = DrainageDetailConverter.class, columnType = String.class)
    public List<DrainageDetail> diyi_app_drainage;

    public BookDrainageInfo() {
    }

    public BookDrainageInfo(String bookid, List<DrainageDetail> diyi_app_drainage) {
        this.bookid = bookid;
        this.diyi_app_drainage = diyi_app_drainage;
    }

    public String getBookid() {
        return bookid;
    }

    public List<DrainageDetail> getDiyi_app_drainage() {
        return diyi_app_drainage;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setDiyi_app_drainage(List<DrainageDetail> diyi_app_drainage) {
        this.diyi_app_drainage = diyi_app_drainage;
    }
}
