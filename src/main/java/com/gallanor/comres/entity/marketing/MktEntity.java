/*
 * Carries one marketing item between Android components as a Parcelable and keeps the state of its
 * local copy. The cloud-given fields have getters only. Local state (the file path, whether
 * loading finished, the day count and the calendar time) also has setters. The parcel constructor
 * and writeToParcel must handle the same eighteen fields in the same order and with the same
 * types.
 */
package com.gallanor.comres.entity.marketing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A splash marketing item from the cloud: its media, when and how often it may show, where a tap leads, and the local copy of its file.
 */
public class MktEntity implements Parcelable {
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
    /** Seconds the item shows before it is skipped by itself. */
    private int countdown;

    public MktEntity() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes. If a new field is written but not read
     * here, or read at another position, later reads take the wrong bytes: reading an int where a
     * long was written shifts every field after it.
     */
    protected MktEntity(Parcel in) {
        id = in.readString();
        md5 = in.readString();
        url = in.readString();
        description = in.readString();
        mediaType = in.readString();
        adType = in.readString();
        bgColor = in.readString();
        redirectType = in.readString();
        redirectUrlAndroid = in.readString();
        playCount = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        updateTime = in.readLong();
        localPath = in.readString();
        // The flag travels as an int: any non-zero value reads as true, matching the 1 or 0
        // written below.
        loadCompleted = in.readInt() != 0;
        dayPlayCount = in.readInt();
        calendarTime = in.readLong();
        countdown = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(md5);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(mediaType);
        dest.writeString(adType);
        dest.writeString(bgColor);
        dest.writeString(redirectType);
        dest.writeString(redirectUrlAndroid);
        dest.writeInt(playCount);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(updateTime);
        dest.writeString(localPath);
        // A boolean is written as 1 or 0 so that the constructor's readInt can rebuild it.
        dest.writeInt(loadCompleted ? 1 : 0);
        dest.writeInt(dayPlayCount);
        dest.writeLong(calendarTime);
        dest.writeInt(countdown);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild items from a parcel. It must stay
     * public, static and final.
     */
    public static final Creator<MktEntity> CREATOR = new Creator<MktEntity>() {
        @Override
        public MktEntity createFromParcel(Parcel in) {
            return new MktEntity(in);
        }

        @Override
        public MktEntity[] newArray(int size) {
            // Gives an array of the requested size whose slots are all null, for Parcel to fill.
            return new MktEntity[size];
        }
    };

    public int getCountdown() {
        return countdown;
    }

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

    /**
     * Local state, so unlike the cloud-given fields it can be changed after the item arrives.
     */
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
