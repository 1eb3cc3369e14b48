/*
 * Holds one history entry: ids, image url and size, search time, subject, a tag code, and the
 * flags checked and _isEditModel, which change only through their setters. The tag drives the
 * derived values: isSinglePage, isFullPage, isCorrectPage and isMentorPage each test one code, and
 * getCountString builds a question-count label only for tags 2 and 4. getFormatTime formats
 * search_time through TimeUtils once and keeps the result in formatTime for later calls.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.module.correction.util.TimeUtils;

import java.io.Serializable;
import java.util.Locale;

public class PhotoSearchHistoryBean implements Serializable {

    private String  id;
    private String  image_id;
    private String  image_url;
    /**
     * image_height and image_width are read through getImageHeight and getImageWidth and have no
     * setters in this class; tag_name likewise has only getTagName.
     */
    private int     image_height;
    private int     image_width;
    private String  search_time;
    // 题目总数
    private int     result_cnt;
    private int     subject_id;
    // 答对数，批改整页有
    private int     correct_num;
    private boolean show_time_stamp;
    private String  subject_name;
    private String  tag_name;
    private boolean checked;
    /**
     * 标签
     * <p>
     * 1、单题
     * 2、整页搜
     * 4、批改整页
     * 5、导师批改
     */
    private int tag;
    // 缩略图，单题搜才有
    private String thumbnail_image_url;

    private boolean _isEditModel;

    /**
     * formatTime caches the output of getFormatTime; it is not transient, so it is serialized with
     * the other fields, and no setter clears it.
     */
    private String formatTime;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTagName() {
        return tag_name;
    }

    public void setCorrectNum(int correct_num) {
        this.correct_num = correct_num;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setShow_time_stamp(boolean show_time_stamp) {
        this.show_time_stamp = show_time_stamp;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    /**
     * Tags 2 and 4 give the same text built from result_cnt, so a result_cnt of 12 gives "12道题",
     * formatted with the default locale; every other tag, including 1 and 5, returns an empty
     * string.
     */
    public String getCountString(){
        if (tag == 2){
            return String.format(Locale.getDefault(), "%d道题",result_cnt);
        }else if (tag == 4){
            return String.format(Locale.getDefault(), "%d道题",result_cnt);
        }
        return "";
    }

    public int getCorrectNum() {
        return correct_num;
    }

    public String getId() {
        return id;
    }

    public int getImageHeight() {
        return image_height;
    }

    public int getImageWidth() {
        return image_width;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSearch_time() {
        return search_time;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getTag() {
        return tag;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public boolean isShow_time_stamp() {
        return show_time_stamp;
    }

    public boolean isSinglePage() {
        return tag == 1 ;
    }
    public boolean isFullPage() {
        return tag == 2 ;
    }
    public boolean isMentorPage() {
        return tag == 5 ;
    }
    public boolean isCorrectPage() {
        return tag == 4 ;
    }

    /**
     * 是否是编辑模式
     * @return true 是;false 否
     */
    public boolean isEditModel() {
        return _isEditModel;
    }

    /**
     * 设置是否是编辑模式，针对页面中卡片展示
     * @param isEditModel true是；false 否
     */
    public void setIsEditModel(boolean isEditModel) {
        this._isEditModel = isEditModel;
    }

    /**
     * Returns the cache when it is non-empty, returns an empty string without caching when
     * search_time is null or empty, and otherwise formats and stores the result. A later
     * setSearch_time does not reset the cache, so search_time must be set before the first call;
     * if formatting gives an empty string, each call formats again.
     */
    public String getFormatTime(){
        if(!TextUtils.isEmpty(formatTime)){
            return formatTime;
        }
        if(TextUtils.isEmpty(search_time)){
            return "";
        }
        formatTime = TimeUtils.formatStringData(search_time,true,false);
        return formatTime;
    }
}
