/*
 * Stores the texts, buttons and share data shown for one book, keyed by bookid, as a greenDAO
 * entity. The unique index on bookid allows at most one row per book. Plain strings and booleans
 * get their own columns. The share block, the two buttons, the icon descriptions and the button
 * list are each flattened into one String column by a nested converter. Three converters write
 * JSON through Gson, the string-list one joins with commas, and each passes null through unchanged
 * in both directions.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 绘本界面弹窗数据
 */
@Entity(indexes = {@Index(value = "bookid", unique = true)})
public class BookAlertInfo {
    // Stores a list of strings as one comma-joined column. Every element is followed by a comma,
    // so ["a","b"] is written as "a,b,". Reading splits on commas, and String.split drops the
    // trailing empty piece, so it comes back as ["a","b"].
    public static class StringConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Arrays.asList gives a fixed-size list, so adding to or removing from a loaded
            // icon_desc throws UnsupportedOperationException; copy it into a new list first.
            return Arrays.asList(databaseValue.split(","));
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }

    // Stores the button list as a Gson JSON array string; a new Gson instance is built for each
    // conversion.
    public static class ButtonsConverter implements PropertyConverter<List<ButtonItem>, String> {
        @Override
        public List<ButtonItem> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken keeps ButtonItem as the element type at runtime; with a raw List type
            // Gson would fill the list with maps instead of ButtonItem objects.
            Type listType = (new TypeToken<List<ButtonItem>>() {
            }).getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ButtonItem> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    // Keeps the share block as a JSON object string whose keys are the WXShare field names, so
    // renaming one of those fields stops rows saved earlier from filling it.
    public static class CatConverter implements PropertyConverter<WXShare, String> {
        @Override
        public WXShare convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, WXShare.class);
        }

        @Override
        public String convertToDatabaseValue(WXShare entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    // Used by both left_button and right_button, which share the LeftButton type, so any change to
    // its JSON form affects both columns.
    public static class LeftButtonConverter implements PropertyConverter<LeftButton, String> {
        @Override
        public LeftButton convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, LeftButton.class);
        }

        @Override
        public String convertToDatabaseValue(LeftButton entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

    // bookid is the column behind the unique index, so the table holds at most one row for each
    // value.
    public String bookid;//绘本code随机数
    boolean isfree; //true-试读必听界面，false-续费界面
    boolean is_custompad; //是否是定制机
    String content; //部分（标题下面的内容）
    String order_title;//整本
    String order_num;
    String share_content;
    String share_url;
    String title;// 标题
    String okbt;//试读必听按钮文字
    @Convert(converter = LeftButtonConverter.class, columnType = String.class)
    LeftButton left_button;
    @Convert(converter = LeftButtonConverter.class, columnType = String.class)
    LeftButton right_button;
    // Stored as one comma-joined string, so elements must not contain commas: reading splits on
    // every comma.
    @Convert(converter = StringConverter.class, columnType = String.class)
    List<String> icon_desc;
    @Convert(converter = CatConverter.class, columnType = String.class)
    WXShare wxshare;
    @Convert(converter = ButtonsConverter.class, columnType = String.class)
    List<ButtonItem> buttons;

    public BookAlertInfo() {
    }

    // Arguments follow a different order from the field list: share_content, share_url and title
    // come before order_title and order_num, so positional calls must follow this signature, not
    // the declarations.
    public BookAlertInfo(String bookid, boolean isfree, boolean is_custompad, String content, String share_content, String share_url, String title, String order_title, String order_num,
                         String okbt, LeftButton left_button, LeftButton right_button, List<String> icon_desc, WXShare wxshare, List<ButtonItem> buttons) {
        this.bookid = bookid;
        this.isfree = isfree;
        this.is_custompad = is_custompad;
        this.content = content;
        this.share_content = share_content;
        this.share_url = share_url;
        this.title = title;
        this.order_title = order_title;
        this.order_num = order_num;
        this.okbt = okbt;
        this.left_button = left_button;
        this.right_button = right_button;
        this.icon_desc = icon_desc;
        this.wxshare = wxshare;
        this.buttons = buttons;
    }

    public String getBookid() {
        return bookid;
    }

    public List<ButtonItem> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public List<String> getIcon_desc() {
        return icon_desc;
    }

    public boolean getIs_custompad() {
        return is_custompad;
    }

    public boolean getIsfree() {
        return isfree;
    }

    public LeftButton getLeft_button() {
        return left_button;
    }

    public String getOkbt() {
        return okbt;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_title() {
        return order_title;
    }

    public LeftButton getRight_button() {
        return right_button;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public WXShare getWxshare() {
        return wxshare;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setButtons(List<ButtonItem> buttons) {
        this.buttons = buttons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon_desc(List<String> icon_desc) {
        this.icon_desc = icon_desc;
    }

    public void setIs_custompad(boolean is_custompad) {
        this.is_custompad = is_custompad;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setLeft_button(LeftButton left_button) {
        this.left_button = left_button;
    }

    public void setOkbt(String okbt) {
        this.okbt = okbt;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public void setRight_button(LeftButton right_button) {
        this.right_button = right_button;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWxshare(WXShare wxshare) {
        this.wxshare = wxshare;
    }

    @Override
    public String toString() {
        // Prints only bookid, isfree and title; the other fields are left out.
        return "BookAlertInfo{bookid='" + bookid + "', isfree=" + isfree + ", title='" + title + "'}";
    }

    // Gson maps these nested types by field name, so each field name here is also a key in the
    // stored JSON.
    public static class WXShare {
        public String doclink;
        public String imgurl;
        public String friendtitile;
        public String groupcontent;
        public String grouptitile;
    }

    // method is a plain string; the comment beside it lists share, buy and cancel, and nothing in
    // this class checks the value.
    public static class LeftButton {
        public String method;//share,buy,cancel
        public String left_bt;
        public String left_bt_text;
        public String left_bt_url;
    }

    // btn_text and broadcast_action are JsonElement so Gson accepts either a string or an object
    // at those keys; readers must check the shape, e.g. with isJsonPrimitive or isJsonObject,
    // before using the value.
    public static class ButtonItem {
        public JsonElement btn_text;//string-String,object
        public String broadcast_name;
        public String desc;
        public JsonElement broadcast_action;//string,object-broadcast
    }
}
