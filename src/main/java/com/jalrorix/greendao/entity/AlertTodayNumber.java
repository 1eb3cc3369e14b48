/*
 * Holds a count for one id on one date, with the date kept as a String. All three fields are
 * public and can also be reached through getters and setters.
 */
package com.jalrorix.greendao.entity;

public class AlertTodayNumber {
    public String id;
    public int today_count;
    public String date;

    /**
     * Fills every field. The no-argument constructor leaves the count at 0 and both strings null.
     */
    public AlertTodayNumber(String id, int today_count, String date) {
        this.id = id;
        this.today_count = today_count;
        this.date = date;
    }

    public AlertTodayNumber() {
    }

    public String getId(){
        return this.id;
    }

    public void setId(String id){
        this.id = id;
    }

    public int getToday_count(){
        return this.today_count;
    }

    public void setToday_count(int today_count){
        this.today_count = today_count;
    }

    public String getDate(){
        return this.date;
    }

    public void setDate(String date){
        this.date = date;
    }
}
