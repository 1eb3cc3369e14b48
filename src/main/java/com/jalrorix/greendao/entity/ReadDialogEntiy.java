/*
 * Stores a typed data string for a user along with a millisecond time, and can tell whether that
 * time falls on the current calendar day. getSameTime formats both the stored time and the system
 * clock as yyyyMMdd through dateForamt, then compares the two strings.
 */
package com.jalrorix.greendao.entity;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReadDialogEntiy {
    private Long id;
    private String userId;
    private int type;
    private String data;
    private long time;

    public ReadDialogEntiy(String userId, int type, String data, long time) {
        this.userId = userId;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateForamt(long mss, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(mss));
    }

    public boolean getSameTime() {
        // Zero stands for an unset time and always yields false. Otherwise, a time at 23:59 on the
        // previous day gives a different yyyyMMdd string from today's, so the result is false.
        if (time == 0) return false;
        return dateForamt(time, "yyyyMMdd").equals(dateForamt(System.currentTimeMillis(), "yyyyMMdd"));

    }

    public ReadDialogEntiy(Long id, String userId, int type, String data, long time) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.data = data;
        this.time = time;
    }

    public ReadDialogEntiy() {
    }

    public String getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ReadDialogEntiy{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                ", data='" + data + '\'' +
                '}';
    }
}
