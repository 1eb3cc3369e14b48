/*
 * Models one book entry as a flat, mutable record of public fields, plus nested payload classes
 * and greenDAO PropertyConverter classes. The converters store its list, JSON and nested-object
 * fields as single string columns and read them back. Identity rests on bookid alone: equals and
 * hashCode read only that field, so changing it while the item sits in a hash-based collection
 * hides it from lookups. The no-arg constructor fills non-null defaults for several strings, while
 * the all-field constructor copies its arguments as given. getBaseProperties and isV2Book derive
 * values from book_version, charge and isOrdered; the rest is plain get and set access.
 */
package com.jalrorix.greendao.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Implements Serializable for Java object serialization. shareView and shareBitmap are transient,
 * so that serialization skips them, and Gson also skips transient fields by default.
 */
public class BookListItem implements Serializable {

    /**
     * Seven distinct int codes, 0 through 6. A new item's status field starts at 0, the value of
     * STATUS_NONE. Any added code needs a value not already taken, or two states would become
     * indistinguishable.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_DELETED = 5;
    public static final int STATUS_ADD_LOCAL = 6;

    /**
     * Boxed Long so it can be null. It stays null unless set through setId or the all-field
     * constructor.
     */
    public Long id;
    /**
     * The only field that equals and hashCode read, so it alone decides whether two items count as
     * the same book.
     */
    public String bookid;
    public String pep_bookid;
    public String error;
    public String vdir;
    public int readcount;
    public String path;
    public String itemname;
    public String subtitle;
    public String grade;
    public String icon;
    public String downloadurl;
    public String backup;
    public String catalogueurl;
    public String modifytime;
    public String bookname;
    /**
     * StringConverter is the converter in this file for a List<String>, so its comma-joining rules
     * apply wherever this type is stored that way.
     */
    public List<String> theme_names;
    public boolean clickread;
    public boolean updateflag;
    public boolean hiq; //是否高音质
    public boolean spoken_test; //是否有口语测试
    public int oral_lesson_id; // 口语测试课程id
    @Deprecated
    public boolean evaluation; //老版本字段-保留
    /**
     * The no-arg constructor sets this to -1, so an item built that way differs from the int
     * default 0. The all-field constructor takes whatever value is passed.
     */
    public int tape_click;
    public String app_limit_version;//不为空则表示至少升级到此版本后才能看此书
    public boolean charge;//是否需要购买
    public boolean islogin_experience;//是否登录后显示试听
    public boolean islogin_download;//是否登录后显示下载
    public String publish_bookid; //出版社bookid
    public String sdk_id; //配音sdk id
    public String clicktype;
    public String category;//绘本主分类

    public String book_kind;//绘本子分类

    public String category_lesson;//绘本课文列表分类

    public int booktype;
    public String relate_pschool_tab; //评测入口 id,非空则对应tab显示
    public String publisher;
    public String publish_name;
    public String book_memo;
    public String belong;
    public String item_title;
    public String term_start_date;
    public String item_order_title;
    /**
     * Read by getBaseProperties and isV2Book. Null or empty makes isV2Book false and leaves only
     * book_id in the property map.
     */
    public String book_version;
    public String jsonurl;
    public String corner_img;
    public String corner_img2;
    public String pdf_bookid; //PDF参加评测的bookid
    public boolean ismore3_4; //是否4:3,默认为false
    public String kind;//可能为null,与bookid&&itemname匹配，找到具体哪本书
    //魔法书字段
    public String cube_json_url;
    public String cube_info_url;
    public String cube_detail_url;
    public int appver_limit;

    public List<ChooseBookItem> need_choose_preview_list; //选择同系列不同版本的书本列表，用于魔法书预览
    //工具栏字段
    public List<ToolBean> tool_list; //底部工具栏列表
    public ToolBean tool_more_item;  //更多节点数据
    public ToolBean tool_delete_item;  //移除节点数据

    public JsonObject wxshare; //全套(大分享)点击分享数据
    public JsonObject wxshare_main; //点击更多(小分享)的数据

    public JsonObject magic_book_intro_action; //点击详情预览的点击事件

    public String book_icon; //书icon
    public String price;    //书的价格或空字符串
    public String book_icon_action; //点击触发的action
    public String book_study_time; //学习时间或者有效期
    public String book_study_count; //已学习次数
    public String book_expire_date;//有效期
    public long book_study_duration;
    public JsonObject quick_action;    //快速学习数据
    @Deprecated
    public String btn_text;  //v1的按钮字段
    public String btn_text_json; //v3的按钮文案字段
    public String btn_action; //按钮动作
    /**
     * A nested object with its own btn_text_json and btn_action, held apart from the top-level
     * fields of the same names. Setting one pair does not change the other.
     */
    public BtnPro btn_pro;
    public String mp4_url;
    public String order_state;
    public boolean isnewbuy_yuedu;
    @Deprecated
    public int download;
    /**
     * getBaseProperties reads this only when charge is true and book_version is non-empty.
     * toString also prints it.
     */
    public boolean isOrdered;//是否已经订购
    public int isSuggest;
    public int status;
    public int rate;
    public long order_starttime;
    public long openBookTime;
    public long add_time;
    public String cmdAction;
    public boolean isRecommend;
    public String recommend_tag;
    public int read_status;

    public String dy_desc; // 简介
    public String cover_tag; //封面标签
    public String author;
    public String dy_read_count;//阅读数
    public String dy_group;//连续阅读组
    public String e_book_type;//电子书（eb）或听书(ab)
    public String content_url;
    public String dy_web_url;
    public String book_tag; //自有书标签
    public String grade_cn; //年级
    public String detail_url; // 阅读的action
    public boolean show_nb_copyright; // 是否显示自有书标识

    /**
     * BuyTipsConverter is the converter in this file for this type. Unlike the other Gson
     * converters here, it keeps a null value as null.
     */
    public BuyTips buy_tips;


    @Expose(deserialize = false, serialize = false)
    public boolean isNewUser;
    @Expose(deserialize = false, serialize = false)
    public String grade_key;
    @Expose(deserialize = false, serialize = false)
    public String page_id; //页id
    @Expose(deserialize = false, serialize = false)
    public boolean isAddedMyBooks;

    /**
     * transient keeps Java serialization and default Gson from writing these. The WeakReference
     * lets the view or bitmap be collected, so get() can return null and callers must check before
     * use.
     */
    @Expose(deserialize = false, serialize = false)
    public transient WeakReference<View> shareView;
    @Expose(deserialize = false, serialize = false)
    public transient WeakReference<Bitmap> shareBitmap;

    /**
     * Not a parameter of the all-field constructor and has no getter or setter here, so an item
     * built through that constructor leaves it null until assigned directly.
     */
    public JsonArray diyi_app_drainage; // 分享数据


    /**
     * Fills non-null defaults so these string fields can be used without a null check: empty
     * strings for most, "0" for order_state and -1 for tape_click. The all-field constructor below
     * applies none of these defaults.
     */
    public BookListItem() {
        tape_click = -1;
        sdk_id = "";
        clicktype = "";
        category = "";
        book_kind = "";
        category_lesson = "";
        pdf_bookid = "";
        ismore3_4 = false;
        order_state = "0";
        cmdAction = "";
        isRecommend = false;
    }

    /**
     * Compares only bookid, through TextUtils.equals, which treats two nulls as equal. So two
     * items with different titles but bookid "A" are equal, and two items that both lack a bookid
     * are equal too. Subclass instances pass the instanceof test as well.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof BookListItem) && TextUtils.equals(bookid, ((BookListItem) obj).bookid);
    }

    /**
     * Matches equals: a null bookid hashes to 0, otherwise the String hash is used. Changing
     * bookid after the item is put in a HashSet, or used as a HashMap key, leaves it in the old
     * bucket, so contains and remove stop finding it.
     */
    @Override
    public int hashCode() {
        return bookid != null ? bookid.hashCode() : 0;
    }

    /**
     * 返回book_id，以及book_version非空时的order_state和book_version
     */
    public HashMap<String, Object> getBaseProperties(){
        // A new map is built on each call, so callers may change it freely. The book_id entry is
        // put even when bookid is null, since HashMap accepts null values.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("book_id", bookid);
        if(!TextUtils.isEmpty(book_version)) {
            // The order_state label ignores the order_state field. With charge true it follows
            // isOrdered; with charge false it is always "已订购". Example: book_version "V2", charge
            // true and isOrdered false give {book_id, order_state "未订购", book_version "V2"}; the
            // same item with charge false gives "已订购".
            if (charge) {
                properties.put("order_state", isOrdered ? "已订购" : "未订购");
            } else {
                properties.put("order_state", "已订购");
            }
            properties.put("book_version", book_version);
        }
        return properties;
    }

    /**
     * Case-sensitive substring test on book_version. "V2" and "V3.1" give true and "v2" gives
     * false. Because contains matches anywhere, "V21" also gives true. Null or empty returns false
     * before contains is reached.
     */
    public boolean isV2Book() {
        if(TextUtils.isEmpty(book_version)) {
            return false;
        }
        return book_version.contains("V2") || book_version.contains("V3");
    }

    /**
     * Assigns every parameter straight to the field of the same name, with no null checks or
     * defaults. Passing null for sdk_id or order_state therefore leaves them null, unlike with the
     * no-arg constructor. isNewUser, grade_key, page_id, isAddedMyBooks, shareView, shareBitmap
     * and diyi_app_drainage are not parameters and keep their Java defaults.
     */
    public BookListItem(Long id, String bookid, String pep_bookid, String error, String vdir, int readcount,
            String path, String itemname, String subtitle, String grade, String icon, String downloadurl, String backup,
            String catalogueurl, String modifytime, String bookname, List<String> theme_names, boolean clickread,
            boolean updateflag, boolean hiq, boolean spoken_test, int oral_lesson_id, boolean evaluation,
            int tape_click, String app_limit_version, boolean charge, boolean islogin_experience,
            boolean islogin_download, String publish_bookid, String sdk_id, String clicktype, String category,
            String book_kind, String category_lesson, int booktype, String relate_pschool_tab, String publisher,
            String publish_name, String book_memo, String belong, String item_title, String term_start_date,
            String item_order_title, String book_version, String jsonurl, String corner_img, String corner_img2,
            String pdf_bookid, boolean ismore3_4, String kind, String cube_json_url, String cube_info_url,
            String cube_detail_url, int appver_limit, List<ChooseBookItem> need_choose_preview_list,
            List<ToolBean> tool_list, ToolBean tool_more_item, ToolBean tool_delete_item, JsonObject wxshare,
            JsonObject wxshare_main, JsonObject magic_book_intro_action, String book_icon, String price,
            String book_icon_action, String book_study_time, String book_study_count, String book_expire_date,
            long book_study_duration, JsonObject quick_action, String btn_text, String btn_text_json, String btn_action,
            BtnPro btn_pro, String mp4_url, String order_state, boolean isnewbuy_yuedu, int download, boolean isOrdered,
            int isSuggest, int status, int rate, long order_starttime, long openBookTime, long add_time,
            String cmdAction, boolean isRecommend, String recommend_tag, int read_status, String dy_desc,
            String cover_tag, String author, String dy_read_count, String dy_group, String e_book_type,
            String content_url, String dy_web_url, String book_tag, String grade_cn, String detail_url,
            boolean show_nb_copyright, BuyTips buy_tips) {
        this.id = id;
        this.bookid = bookid;
        this.pep_bookid = pep_bookid;
        this.error = error;
        this.vdir = vdir;
        this.readcount = readcount;
        this.path = path;
        this.itemname = itemname;
        this.subtitle = subtitle;
        this.grade = grade;
        this.icon = icon;
        this.downloadurl = downloadurl;
        this.backup = backup;
        this.catalogueurl = catalogueurl;
        this.modifytime = modifytime;
        this.bookname = bookname;
        this.theme_names = theme_names;
        this.clickread = clickread;
        this.updateflag = updateflag;
        this.hiq = hiq;
        this.spoken_test = spoken_test;
        this.oral_lesson_id = oral_lesson_id;
        this.evaluation = evaluation;
        this.tape_click = tape_click;
        this.app_limit_version = app_limit_version;
        this.charge = charge;
        this.islogin_experience = islogin_experience;
        this.islogin_download = islogin_download;
        this.publish_bookid = publish_bookid;
        this.sdk_id = sdk_id;
        this.clicktype = clicktype;
        this.category = category;
        this.book_kind = book_kind;
        this.category_lesson = category_lesson;
        this.booktype = booktype;
        this.relate_pschool_tab = relate_pschool_tab;
        this.publisher = publisher;
        this.publish_name = publish_name;
        this.book_memo = book_memo;
        this.belong = belong;
        this.item_title = item_title;
        this.term_start_date = term_start_date;
        this.item_order_title = item_order_title;
        this.book_version = book_version;
        this.jsonurl = jsonurl;
        this.corner_img = corner_img;
        this.corner_img2 = corner_img2;
        this.pdf_bookid = pdf_bookid;
        this.ismore3_4 = ismore3_4;
        this.kind = kind;
        this.cube_json_url = cube_json_url;
        this.cube_info_url = cube_info_url;
        this.cube_detail_url = cube_detail_url;
        this.appver_limit = appver_limit;
        this.need_choose_preview_list = need_choose_preview_list;
        this.tool_list = tool_list;
        this.tool_more_item = tool_more_item;
        this.tool_delete_item = tool_delete_item;
        this.wxshare = wxshare;
        this.wxshare_main = wxshare_main;
        this.magic_book_intro_action = magic_book_intro_action;
        this.book_icon = book_icon;
        this.price = price;
        this.book_icon_action = book_icon_action;
        this.book_study_time = book_study_time;
        this.book_study_count = book_study_count;
        this.book_expire_date = book_expire_date;
        this.book_study_duration = book_study_duration;
        this.quick_action = quick_action;
        this.btn_text = btn_text;
        this.btn_text_json = btn_text_json;
        this.btn_action = btn_action;
        this.btn_pro = btn_pro;
        this.mp4_url = mp4_url;
        this.order_state = order_state;
        this.isnewbuy_yuedu = isnewbuy_yuedu;
        this.download = download;
        this.isOrdered = isOrdered;
        this.isSuggest = isSuggest;
        this.status = status;
        this.rate = rate;
        this.order_starttime = order_starttime;
        this.openBookTime = openBookTime;
        this.add_time = add_time;
        this.cmdAction = cmdAction;
        this.isRecommend = isRecommend;
        this.recommend_tag = recommend_tag;
        this.read_status = read_status;
        this.dy_desc = dy_desc;
        this.cover_tag = cover_tag;
        this.author = author;
        this.dy_read_count = dy_read_count;
        this.dy_group = dy_group;
        this.e_book_type = e_book_type;
        this.content_url = content_url;
        this.dy_web_url = dy_web_url;
        this.book_tag = book_tag;
        this.grade_cn = grade_cn;
        this.detail_url = detail_url;
        this.show_nb_copyright = show_nb_copyright;
        this.buy_tips = buy_tips;
    }

    /**
     * Shows only bookid, item_title and isOrdered, for example "{123,Unit 1,isOrdered=true}". Null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "{" + bookid + "," + item_title + ",isOrdered=" + isOrdered + '}';
    }

    /**
     * Element type of need_choose_preview_list. MyChooseListConverent writes a list of these as
     * one JSON array string.
     */
    public static class ChooseBookItem {
        public String choose_action;
        public String icon;
        public String icon_action;
        public String book_pub_name;
        /**
         * This booktype is a String, whereas BookListItem.booktype is an int, so values cannot be
         * copied between them without conversion.
         */
        @Deprecated
        public String booktype;
    }

    /**
     * Stored as a JSON object string by MyBtnProConverent. Fields missing from the JSON read back
     * null.
     */
    public static class BtnPro {
        public String btn_text_json;
        public String btn_action;
    }

    /**
     * Element type of tool_list, and the type of tool_more_item and tool_delete_item. action is a
     * JsonElement, so it can hold an object, array, primitive or JSON null exactly as received.
     * tag is serialized with it as a nested object.
     */
    public static class ToolBean {
        public String title;
        public String icon;
        public String icon_cn;
        public JsonElement action;
        public ATag tag;
        public String sub_title;
    }

    /**
     * Held in ToolBean.tag. When text_size is missing from the JSON, it reads back as 0, since
     * Gson leaves the int default in place.
     */
    public static class ATag {
        public String text;
        public String bg_color_android;
        public String text_color;
        public int text_size;
    }

    /**
     * Each getter and setter below reads or writes one field with no checks. Lists and JsonObjects
     * are handed out and stored by reference, so a caller that changes a returned list also
     * changes this item.
     */
    public long getAdd_time() {
        return add_time;
    }

    public String getApp_limit_version() {
        return app_limit_version;
    }

    public int getAppver_limit() {
        return appver_limit;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackup() {
        return backup;
    }

    public String getBelong() {
        return belong;
    }

    public String getBook_expire_date() {
        return book_expire_date;
    }

    public String getBook_icon() {
        return book_icon;
    }

    public String getBook_icon_action() {
        return book_icon_action;
    }

    public String getBook_kind() {
        return book_kind;
    }

    public String getBook_memo() {
        return book_memo;
    }

    public String getBook_study_count() {
        return book_study_count;
    }

    public long getBook_study_duration() {
        return book_study_duration;
    }

    public String getBook_study_time() {
        return book_study_time;
    }

    public String getBook_tag() {
        return book_tag;
    }

    public String getBook_version() {
        return book_version;
    }

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public int getBooktype() {
        return booktype;
    }

    public String getBtn_action() {
        return btn_action;
    }

    public BtnPro getBtn_pro() {
        return btn_pro;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_text_json() {
        return btn_text_json;
    }

    public BuyTips getBuy_tips() {
        return buy_tips;
    }

    public String getCatalogueurl() {
        return catalogueurl;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_lesson() {
        return category_lesson;
    }

    /**
     * Boolean getters here use the get prefix, such as getCharge rather than isCharge; code that
     * looks up accessors by name must expect that form.
     */
    public boolean getCharge() {
        return charge;
    }

    public boolean getClickread() {
        return clickread;
    }

    public String getClicktype() {
        return clicktype;
    }

    public String getCmdAction() {
        return cmdAction;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getCorner_img() {
        return corner_img;
    }

    public String getCorner_img2() {
        return corner_img2;
    }

    public String getCover_tag() {
        return cover_tag;
    }

    public String getCube_detail_url() {
        return cube_detail_url;
    }

    public String getCube_info_url() {
        return cube_info_url;
    }

    public String getCube_json_url() {
        return cube_json_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getDownload() {
        return download;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getDy_desc() {
        return dy_desc;
    }

    public String getDy_group() {
        return dy_group;
    }

    public String getDy_read_count() {
        return dy_read_count;
    }

    public String getDy_web_url() {
        return dy_web_url;
    }

    public String getE_book_type() {
        return e_book_type;
    }

    public String getError() {
        return error;
    }

    public boolean getEvaluation() {
        return evaluation;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_cn() {
        return grade_cn;
    }

    public boolean getHiq() {
        return hiq;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsOrdered() {
        return isOrdered;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public int getIsSuggest() {
        return isSuggest;
    }

    public boolean getIslogin_download() {
        return islogin_download;
    }

    public boolean getIslogin_experience() {
        return islogin_experience;
    }

    public boolean getIsmore3_4() {
        return ismore3_4;
    }

    public boolean getIsnewbuy_yuedu() {
        return isnewbuy_yuedu;
    }

    public String getItem_order_title() {
        return item_order_title;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getItemname() {
        return itemname;
    }

    public String getJsonurl() {
        return jsonurl;
    }

    public String getKind() {
        return kind;
    }

    public JsonObject getMagic_book_intro_action() {
        return magic_book_intro_action;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getMp4_url() {
        return mp4_url;
    }

    public List<ChooseBookItem> getNeed_choose_preview_list() {
        return need_choose_preview_list;
    }

    public long getOpenBookTime() {
        return openBookTime;
    }

    public int getOral_lesson_id() {
        return oral_lesson_id;
    }

    public long getOrder_starttime() {
        return order_starttime;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getPath() {
        return path;
    }

    public String getPdf_bookid() {
        return pdf_bookid;
    }

    public String getPep_bookid() {
        return pep_bookid;
    }

    public String getPrice() {
        return price;
    }

    public String getPublish_bookid() {
        return publish_bookid;
    }

    public String getPublish_name() {
        return publish_name;
    }

    public String getPublisher() {
        return publisher;
    }

    public JsonObject getQuick_action() {
        return quick_action;
    }

    public int getRate() {
        return rate;
    }

    public int getRead_status() {
        return read_status;
    }

    public int getReadcount() {
        return readcount;
    }

    public String getRecommend_tag() {
        return recommend_tag;
    }

    public String getRelate_pschool_tab() {
        return relate_pschool_tab;
    }

    public String getSdk_id() {
        return sdk_id;
    }

    public boolean getShow_nb_copyright() {
        return show_nb_copyright;
    }

    public boolean getSpoken_test() {
        return spoken_test;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTape_click() {
        return tape_click;
    }

    public String getTerm_start_date() {
        return term_start_date;
    }

    public List<String> getTheme_names() {
        return theme_names;
    }

    public ToolBean getTool_delete_item() {
        return tool_delete_item;
    }

    public List<ToolBean> getTool_list() {
        return tool_list;
    }

    public ToolBean getTool_more_item() {
        return tool_more_item;
    }

    public boolean getUpdateflag() {
        return updateflag;
    }

    public String getVdir() {
        return vdir;
    }

    public JsonObject getWxshare() {
        return wxshare;
    }

    public JsonObject getWxshare_main() {
        return wxshare_main;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setApp_limit_version(String app_limit_version) {
        this.app_limit_version = app_limit_version;
    }

    public void setAppver_limit(int appver_limit) {
        this.appver_limit = appver_limit;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setBook_expire_date(String book_expire_date) {
        this.book_expire_date = book_expire_date;
    }

    public void setBook_icon(String book_icon) {
        this.book_icon = book_icon;
    }

    public void setBook_icon_action(String book_icon_action) {
        this.book_icon_action = book_icon_action;
    }

    public void setBook_kind(String book_kind) {
        this.book_kind = book_kind;
    }

    public void setBook_memo(String book_memo) {
        this.book_memo = book_memo;
    }

    public void setBook_study_count(String book_study_count) {
        this.book_study_count = book_study_count;
    }

    public void setBook_study_duration(long book_study_duration) {
        this.book_study_duration = book_study_duration;
    }

    public void setBook_study_time(String book_study_time) {
        this.book_study_time = book_study_time;
    }

    public void setBook_tag(String book_tag) {
        this.book_tag = book_tag;
    }

    public void setBook_version(String book_version) {
        this.book_version = book_version;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setBooktype(int booktype) {
        this.booktype = booktype;
    }

    public void setBtn_action(String btn_action) {
        this.btn_action = btn_action;
    }

    public void setBtn_pro(BtnPro btn_pro) {
        this.btn_pro = btn_pro;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setBtn_text_json(String btn_text_json) {
        this.btn_text_json = btn_text_json;
    }

    public void setBuy_tips(BuyTips buy_tips) {
        this.buy_tips = buy_tips;
    }

    public void setCatalogueurl(String catalogueurl) {
        this.catalogueurl = catalogueurl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_lesson(String category_lesson) {
        this.category_lesson = category_lesson;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setClickread(boolean clickread) {
        this.clickread = clickread;
    }

    public void setClicktype(String clicktype) {
        this.clicktype = clicktype;
    }

    public void setCmdAction(String cmdAction) {
        this.cmdAction = cmdAction;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setCorner_img(String corner_img) {
        this.corner_img = corner_img;
    }

    public void setCorner_img2(String corner_img2) {
        this.corner_img2 = corner_img2;
    }

    public void setCover_tag(String cover_tag) {
        this.cover_tag = cover_tag;
    }

    public void setCube_detail_url(String cube_detail_url) {
        this.cube_detail_url = cube_detail_url;
    }

    public void setCube_info_url(String cube_info_url) {
        this.cube_info_url = cube_info_url;
    }

    public void setCube_json_url(String cube_json_url) {
        this.cube_json_url = cube_json_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setDy_desc(String dy_desc) {
        this.dy_desc = dy_desc;
    }

    public void setDy_group(String dy_group) {
        this.dy_group = dy_group;
    }

    public void setDy_read_count(String dy_read_count) {
        this.dy_read_count = dy_read_count;
    }

    public void setDy_web_url(String dy_web_url) {
        this.dy_web_url = dy_web_url;
    }

    public void setE_book_type(String e_book_type) {
        this.e_book_type = e_book_type;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEvaluation(boolean evaluation) {
        this.evaluation = evaluation;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_cn(String grade_cn) {
        this.grade_cn = grade_cn;
    }

    public void setHiq(boolean hiq) {
        this.hiq = hiq;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOrdered(boolean isOrdered) {
        this.isOrdered = isOrdered;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSuggest(int isSuggest) {
        this.isSuggest = isSuggest;
    }

    public void setIslogin_download(boolean islogin_download) {
        this.islogin_download = islogin_download;
    }

    public void setIslogin_experience(boolean islogin_experience) {
        this.islogin_experience = islogin_experience;
    }

    public void setIsmore3_4(boolean ismore3_4) {
        this.ismore3_4 = ismore3_4;
    }

    public void setIsnewbuy_yuedu(boolean isnewbuy_yuedu) {
        this.isnewbuy_yuedu = isnewbuy_yuedu;
    }

    public void setItem_order_title(String item_order_title) {
        this.item_order_title = item_order_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setJsonurl(String jsonurl) {
        this.jsonurl = jsonurl;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setMagic_book_intro_action(JsonObject magic_book_intro_action) {
        this.magic_book_intro_action = magic_book_intro_action;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setMp4_url(String mp4_url) {
        this.mp4_url = mp4_url;
    }

    public void setNeed_choose_preview_list(List<ChooseBookItem> need_choose_preview_list) {
        this.need_choose_preview_list = need_choose_preview_list;
    }

    public void setOpenBookTime(long openBookTime) {
        this.openBookTime = openBookTime;
    }

    public void setOral_lesson_id(int oral_lesson_id) {
        this.oral_lesson_id = oral_lesson_id;
    }

    public void setOrder_starttime(long order_starttime) {
        this.order_starttime = order_starttime;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPdf_bookid(String pdf_bookid) {
        this.pdf_bookid = pdf_bookid;
    }

    public void setPep_bookid(String pep_bookid) {
        this.pep_bookid = pep_bookid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublish_bookid(String publish_bookid) {
        this.publish_bookid = publish_bookid;
    }

    public void setPublish_name(String publish_name) {
        this.publish_name = publish_name;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setQuick_action(JsonObject quick_action) {
        this.quick_action = quick_action;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public void setRecommend_tag(String recommend_tag) {
        this.recommend_tag = recommend_tag;
    }

    public void setRelate_pschool_tab(String relate_pschool_tab) {
        this.relate_pschool_tab = relate_pschool_tab;
    }

    public void setSdk_id(String sdk_id) {
        this.sdk_id = sdk_id;
    }

    public void setShow_nb_copyright(boolean show_nb_copyright) {
        this.show_nb_copyright = show_nb_copyright;
    }

    public void setSpoken_test(boolean spoken_test) {
        this.spoken_test = spoken_test;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTape_click(int tape_click) {
        this.tape_click = tape_click;
    }

    public void setTerm_start_date(String term_start_date) {
        this.term_start_date = term_start_date;
    }

    public void setTheme_names(List<String> theme_names) {
        this.theme_names = theme_names;
    }

    public void setTool_delete_item(ToolBean tool_delete_item) {
        this.tool_delete_item = tool_delete_item;
    }

    public void setTool_list(List<ToolBean> tool_list) {
        this.tool_list = tool_list;
    }

    public void setTool_more_item(ToolBean tool_more_item) {
        this.tool_more_item = tool_more_item;
    }

    public void setUpdateflag(boolean updateflag) {
        this.updateflag = updateflag;
    }

    public void setVdir(String vdir) {
        this.vdir = vdir;
    }

    public void setWxshare(JsonObject wxshare) {
        this.wxshare = wxshare;
    }

    public void setWxshare_main(JsonObject wxshare_main) {
        this.wxshare_main = wxshare_main;
    }


    /**
     * Maps a List<String> to one comma-joined string, with a comma after every element. An element
     * that itself contains a comma splits into extra elements on reading. An empty last element is
     * lost: ["x",""] is stored as "x,," and reads back as ["x"].
     */
    public static class StringConverter implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // null stays null in both directions. This keeps a null list distinct from an empty
            // one, which is stored as an empty string.
            if (databaseValue == null) {
                return null;
            } else {
                // Splits on every comma and drops trailing empty pieces, so the stored "a,b,"
                // written by convertToDatabaseValue reads back as [a, b]. An empty stored string
                // reads back as an empty list. The returned
                // list is fixed-size, so add or remove on it throws UnsupportedOperationException.
                if (databaseValue.isEmpty()) {
                    return Arrays.asList();
                }
                return Arrays.asList(databaseValue.split(","));
            }
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                StringBuilder sb = new StringBuilder();
                // StringBuilder.append on a null String writes the text "null", so a null element
                // reads back as the string "null".
                for (String link : entityProperty) {
                    sb.append(link);
                    sb.append(",");
                }
                return sb.toString();
            }
        }
    }

    /**
     * Stores the choose-book list as one JSON array string using Gson, and parses it back into a
     * mutable ArrayList.
     */
    public static class MyChooseListConverent implements PropertyConverter<List<ChooseBookItem>, String> {

        /**
         * One Gson per converter instance, reused across calls; Gson instances can be shared
         * between threads.
         */
        private final Gson mGson = new Gson();

        @Override
        public List<ChooseBookItem> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // drop. Without it Gson would build maps instead of ChooseBookItem objects. A null
            // column gives null from fromJson, and malformed text throws JsonSyntaxException.
            Type listType = new TypeToken<ArrayList<ChooseBookItem>>() {
            }
                    .getType();
            return mGson.fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ChooseBookItem> entityProperty) {
            // A null list becomes the text "null", which fromJson reads back as null. An empty
            // list becomes "[]" and reads back as an empty ArrayList.
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Stores a JsonObject as its JSON text and parses it back with Gson. A null column reads back
     * as null.
     */
    public static class MyWxShareConverent implements PropertyConverter<JsonObject, String> {

        private final Gson mGson = new Gson();

        @Override
        public JsonObject convertToEntityProperty(String databaseValue) {
            return mGson.fromJson(databaseValue, JsonObject.class);
        }

        @Override
        public String convertToDatabaseValue(JsonObject entityProperty) {
            // Writing null yields the text "null" rather than a null column, unlike
            // StringConverter and BuyTipsConverter.
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Performs the same conversion as MyWxShareConverent, JsonObject to JSON text and back, and
     * also declares Serializable.
     */
    public static class JsonElementConverent implements Serializable, PropertyConverter<JsonObject, String> {

        private final Gson mGson = new Gson();

        @Override
        public JsonObject convertToEntityProperty(String databaseValue) {
            return mGson.fromJson(databaseValue, JsonObject.class);
        }

        @Override
        public String convertToDatabaseValue(JsonObject entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Converts BtnPro to JSON object text and back. Fields absent from the stored text read back
     * null.
     */
    public static class MyBtnProConverent implements PropertyConverter<BtnPro, String> {

        private final Gson mGson = new Gson();

        @Override
        public BtnPro convertToEntityProperty(String databaseValue) {
            return mGson.fromJson(databaseValue, BtnPro.class);
        }

        @Override
        public String convertToDatabaseValue(BtnPro entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Converts a single ToolBean to JSON object text and back, including its nested tag and its
     * raw action element.
     */
    public static class MyToolItemBeanConverent implements PropertyConverter<ToolBean, String> {

        private final Gson mGson = new Gson();

        @Override
        public ToolBean convertToEntityProperty(String databaseValue) {
            return mGson.fromJson(databaseValue, ToolBean.class);
        }

        @Override
        public String convertToDatabaseValue(ToolBean entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Uses the same TypeToken approach as MyChooseListConverent, here for a list of ToolBean.
     * Reading yields a mutable ArrayList<ToolBean>.
     */
    public static class MyToolBeanConverent implements PropertyConverter<List<ToolBean>, String> {

        private final Gson mGson = new Gson();

        @Override
        public List<ToolBean> convertToEntityProperty(String databaseValue) {
            Type listType = new TypeToken<ArrayList<ToolBean>>() {
            }
                    .getType();
            return mGson.fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ToolBean> entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Unlike the other Gson converters here, it checks null in both directions, so a null BuyTips
     * is stored as a null column rather than the text "null". It builds a new Gson on each call
     * instead of holding one.
     */
    public static class BuyTipsConverter implements PropertyConverter<BuyTips, String> {

        @Override
        public BuyTips convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Gson mGson = new Gson();
            return mGson.fromJson(databaseValue, BuyTips.class);
        }

        @Override
        public String convertToDatabaseValue(BuyTips entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson mGson = new Gson();
            return mGson.toJson(entityProperty);
        }
    }

    /**
     * Carries title, content, command and a list of Actions. BuyTipsConverter writes the whole
     * tree, including each nested Action, as one JSON string.
     */
    public static class BuyTips {
        public String title;
        public String content; //内容
        public String command; //命令
        public List<Actions> actions;
    }

    /**
     * Pairs a name with an Action; either field reads back null when absent from the JSON.
     */
    public static class Actions {
        public String name;
        public Action action;
    }

    /**
     * appver_limit is a long here, while BookListItem.appver_limit is an int. dy_force_detail and
     * appver_limit read back false and 0 when absent from the JSON.
     */
    public static class Action {
        public String url;
        public String bookid;
        public String name;
        public String command;
        public long appver_limit;
        public boolean dy_force_detail;
    }

}
