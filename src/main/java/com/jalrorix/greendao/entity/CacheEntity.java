package com.jalrorix.greendao.entity;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CacheEntity {
    @Id(autoincrement = true)
    public Long id;
    public String userId;
    public int state;
    @SerializedName("mediatype")
    public String mediaType;
    public String playurl;
    public String thumburl;
    public String size; //kb
    public String duration; //s
    public String itemid;
    public String title;
    public String subtitle;
    public String parentid;
    public String parenttitle;
    public String parentthumb;
    public String token;
    public String buyurl;

    //以下字段无需接口返回
    public int progress;
    public float speed;
    public String filePath;
    public String changetime;
    public String sourceType; // 视频来源，讲练测，系列音频等
    public boolean hideNotify;//是否隐藏通知
    public int mType; // ndiyi的视频类型，0-规则的，1-玩玩的


    @Generated(hash = 1980050089)
    public CacheEntity(Long id, String userId, int state, String mediaType, String playurl, String thumburl, String size, String duration, String itemid, String title, String subtitle, String parentid, String parenttitle, String parentthumb, String token, String buyurl,
            int progress, float speed, String filePath, String changetime, String sourceType, boolean hideNotify,
            int mType) {
        this.id = id;
        this.userId = userId;
        this.state = state;
        this.mediaType = mediaType;
        this.playurl = playurl;
        this.thumburl = thumburl;
        this.size = size;
        this.duration = duration;
        this.itemid = itemid;
        this.title = title;
        this.subtitle = subtitle;
        this.parentid = parentid;
        this.parenttitle = parenttitle;
        this.parentthumb = parentthumb;
        this.token = token;
        this.buyurl = buyurl;
        this.progress = progress;
        this.speed = speed;
        this.filePath = filePath;
        this.changetime = changetime;
        this.sourceType = sourceType;
        this.hideNotify = hideNotify;
        this.mType = mType;
    }

    @Generated(hash = 2103238324)
    public CacheEntity() {
        mType = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof CacheEntity) {
            CacheEntity entity = (CacheEntity) obj;
            return itemid == null ? entity.itemid == null : itemid.equals(entity.itemid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return itemid == null ? 0 : itemid.hashCode();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getParenttitle() {
        return parenttitle;
    }

    public void setParenttitle(String parenttitle) {
        this.parenttitle = parenttitle;
    }

    public String getParentthumb() {
        return parentthumb;
    }

    public void setParentthumb(String parentthumb) {
        this.parentthumb = parentthumb;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBuyurl() {
        return buyurl;
    }

    public void setBuyurl(String buyurl) {
        this.buyurl = buyurl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getChangetime() {
        return changetime;
    }

    public void setChangetime(String changetime) {
        this.changetime = changetime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public boolean getHideNotify() {
        return this.hideNotify;
    }

    public void setHideNotify(boolean hideNotify) {
        this.hideNotify = hideNotify;
    }

    public int getMType() {
        return this.mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        return "{" + itemid + "}";
    }
}
