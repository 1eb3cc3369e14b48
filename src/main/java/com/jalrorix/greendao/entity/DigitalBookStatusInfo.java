package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于记录学习状态的操作，数据库实体类
 * 学习状态信息:目前有对课文朗读(read),阅读口语评的学习状态(exercise),对课文听(video)
 * 点赞(like),各页码已读(click).
 */
@Entity(nameInDb = "digital_book_study_status")
public class DigitalBookStatusInfo {
    //自增的ID
    @Id
    public Long id;
    //书的ID
    public String bookid;
    //指定页数ID
    public String page_id;
    //记录操作时间
    public String update_time;
    //是否 看完
    public int finished;
    //当前登录userId
    public String userid;
    //练习功能的状态-口语评、跟读、bool（练习题点击）等
    @Convert(converter = ReciteConverent.class, columnType = String.class)
    public Map<String, Integer> exercise  = new HashMap<>();
    //朗读功能的状态
    @Convert(converter = ReadConverent.class, columnType = String.class)
    public Map<String, Object> read = new HashMap<>();
    //背课文状态
    @Convert(converter = ReadConverent.class, columnType = String.class)
    public Map<String, Object> recite = new HashMap<>();
    //点赞的状态
    @Convert(converter = ReadConverent.class, columnType = String.class)
    public Map<String, Object> like = new HashMap<>();
    //已读页数的ID
    @Convert(converter = ClickConverent.class, columnType = String.class)
    public List<String> click = new ArrayList<>();
    //观看
    @Convert(converter = ClickConverent.class, columnType = String.class)
    public List<String> video = new ArrayList<>();

    public DigitalBookStatusInfo(){

    }

    @Override
    public boolean equals(Object o) {
        //首先判断是否为本类对象
        if (this == o) return true;
        //不是就对下一个进行判断
        if (o == null || getClass() != o.getClass()) return false;
        //调用者和参数都不为空，且又都是本类对象
        DigitalBookStatusInfo that = (DigitalBookStatusInfo) o;
        //判断成员
        return Objects.equals(id, that.id) &&
                Objects.equals(bookid, that.bookid) &&
                Objects.equals(page_id, that.page_id) &&
                Objects.equals(read, that.read) &&
                Objects.equals(click, that.click);
    }
    @Generated(hash = 1699234687)
    public DigitalBookStatusInfo(Long id, String bookid, String page_id,
            String update_time, int finished, String userid,
            Map<String, Integer> exercise, Map<String, Object> read,
            Map<String, Object> recite, Map<String, Object> like,
            List<String> click, List<String> video) {
        this.id = id;
        this.bookid = bookid;
        this.page_id = page_id;
        this.update_time = update_time;
        this.finished = finished;
        this.userid = userid;
        this.exercise = exercise;
        this.read = read;
        this.recite = recite;
        this.like = like;
        this.click = click;
        this.video = video;
    }

    public String getBookid() {
        return this.bookid;
    }

    public List<String> getClick() {
        return this.click;
    }

    public Map<String,Integer> getExercise() {
        return this.exercise;
    }

    public int getFinished() {
        return this.finished;
    }

    public Long getId() {
        return this.id;
    }

    public Map<String,Object> getLike() {
        return this.like;
    }

    public String getPage_id() {
        return this.page_id;
    }

    public Map<String,Object> getRead() {
        return this.read;
    }

    public Map<String,Object> getRecite() {
        return this.recite;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public String getUserid() {
        return this.userid;
    }

    public List<String> getVideo() {
        return this.video;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setClick(List<String> click) {
        this.click = click;
    }

    public void setExercise(Map<String,Integer> exercise) {
        this.exercise = exercise;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLike(Map<String,Object> like) {
        this.like = like;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setRead(Map<String,Object> read) {
        this.read = read;
    }

    public void setRecite(Map<String,Object> recite) {
        this.recite = recite;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "DigitalBookStatusInfo{" +
                "id=" + id +
                ", bookid='" + bookid + '\'' +
                ", page_id='" + page_id + '\'' +
                ", read=" + read +
                ", click=" + click +
                '}';
    }

    /**
     * 转换器:String与Map之间的转换器
     */
    public static class ReciteConverent implements PropertyConverter<Map<String, Integer>, String> {
        private final Gson mGson = new Gson();
        @Override
        public Map<String, Integer> convertToEntityProperty(String s) {
            Type exerciseType = new TypeToken<Map<String, Integer>>(){}.getType();
            return mGson.fromJson(s,exerciseType);
        }

        @Override
        public String convertToDatabaseValue(Map<String, Integer> map) {
            return mGson.toJson(map);
        }
    }

    /**
     * 转换器:String与Map之间的转换器
     */
    public static class ReadConverent implements PropertyConverter<Map<String, Object>, String> {
        private final Gson mGson = new Gson();
        @Override
        public Map<String, Object> convertToEntityProperty(String s) {
            Type readType = new TypeToken<Map<String, Object>>(){}.getType();
            return mGson.fromJson(s,readType);
        }

        @Override
        public String convertToDatabaseValue(Map<String, Object> map) {
            return mGson.toJson(map);
        }
    }
    /**
     * 转换器:String与List之间的转换器
     */
    public static class ClickConverent implements PropertyConverter<List<String>, String> {
        private final Gson mGson = new Gson();
        @Override
        public List<String> convertToEntityProperty(String s) {
            Type click = new TypeToken<List<String>>(){}.getType();
            return mGson.fromJson(s,click);
        }

        @Override
        public String convertToDatabaseValue(List<String> list) {
            return mGson.toJson(list);
        }
    }
}
