package com.gallanor.comres.entity.marketing;

/**
 * A splash marketing item from the cloud: its media, when and how often it may show, where a tap leads, and the local copy of its file.
 */
public class MktEntity {
    private String id;
    private String md5;
    private String url;
    private String description;
    private String mediaType;
    private String adType;
    private String bgColor;
    private String redirectType;
    private String redirectUrlAndroid;
    private int playCount;
    private long startTime;
    private long endTime;
    private long updateTime;
    private String localPath;
    private boolean loadCompleted;
    private int dayPlayCount;
    private long calendarTime;

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getAdType() {
        return adType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrlAndroid() {
        return redirectUrlAndroid;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    public void setLoadCompleted(boolean loadCompleted) {
        this.loadCompleted = loadCompleted;
    }

    public int getDayPlayCount() {
        return dayPlayCount;
    }

    public void setDayPlayCount(int dayPlayCount) {
        this.dayPlayCount = dayPlayCount;
    }

    public long getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(long calendarTime) {
        this.calendarTime = calendarTime;
    }
}
