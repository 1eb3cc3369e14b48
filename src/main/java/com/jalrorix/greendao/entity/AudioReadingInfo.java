/*
 * Records the playback state of one audio item for a user: book id, cover, title, audio URL,
 * progress, duration, a system time and a lock flag. It is keyed by a nullable Long id. The three
 * constructors fill no fields, three fields or all ten, and every field also has a getter and
 * setter.
 */
package com.jalrorix.greendao.entity;

public class AudioReadingInfo {

    /**
     * A boxed Long, so it stays null after the no-argument constructor or when null is passed in.
     */
    public Long id;
    public String bookid;
    public String cover;
    public String title;
    public String mp3_url;
    public int progress;
    public long duration;
    public String userid;
    public long systemTime;
    public boolean isLock;

    /**
     * systemTime and isLock are quoted like the string fields, so a new empty object prints
     * systemTime='0' and isLock='false'.
     */
    @Override
    public String toString() {
        return "AudioReadingInfo{" +
                "id=" + id +
                ", bookid='" + bookid + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", mp3_url='" + mp3_url + '\'' +
                ", progress=" + progress +
                ", duration=" + duration +
                ", userid='" + userid + '\'' +
                ", systemTime='" + systemTime + '\'' +
                ", isLock='" + isLock + '\'' +
                '}';
    }

    public AudioReadingInfo() {
    }

    /**
     * Fills only id, bookid and isLock. For example, new AudioReadingInfo(null, "b1", true) leaves
     * cover, title, mp3_url and userid null and progress, duration and systemTime at 0.
     */
    public AudioReadingInfo(Long id, String bookid, boolean isLock) {
        this.id = id;
        this.bookid = bookid;
        this.isLock = isLock;
    }

    /**
     * Assigns all ten fields in the order they are declared, with id first and isLock last.
     */
    public AudioReadingInfo(Long id, String bookid, String cover, String title, String mp3_url,
                            int progress, long duration, String userid, long systemTime, boolean isLock) {
        this.id = id;
        this.bookid = bookid;
        this.cover = cover;
        this.title = title;
        this.mp3_url = mp3_url;
        this.progress = progress;
        this.duration = duration;
        this.userid = userid;
        this.systemTime = systemTime;
        this.isLock = isLock;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookid() {
        return this.bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMp3_url() {
        return this.mp3_url;
    }

    public void setMp3_url(String mp3_url) {
        this.mp3_url = mp3_url;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Named getIsLock rather than isLock, which pairs it with setIsLock.
     */
    public boolean getIsLock() {
        return this.isLock;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

}
