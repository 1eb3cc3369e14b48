/*
 * Records one reading span for a user and book as start and end times in longs, plus an optional
 * date string and Long id. Three constructors cover the cases with and without id and date, and
 * toString also reports the span length.
 */
package com.jalrorix.greendao.entity;

public class ReadTimeEntity {

    /**
     * Has package access, unlike the private fields, so code in the same package can read or write
     * it directly.
     */
    Long id;
    private String userid;
    private String bookid;
    private long starttime;
    private long endtime;
    private String date;

    public ReadTimeEntity(Long id,String userid, String bookid, long starttime, long endtime,String date) {
        this.id=id;
        this.userid = userid;
        this.bookid = bookid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.date=date;
    }

    public ReadTimeEntity() {
    }


    /**
     * Leaves both id and date null.
     */
    public ReadTimeEntity(String userid, String bookid, long starttime, long endtime) {
        this.userid = userid;
        this.bookid = bookid;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public ReadTimeEntity(String userid, String bookid, long starttime, long endtime,String date) {
        this.userid = userid;
        this.bookid = bookid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.date=date;
    }

    public String getBookid() {
        return bookid;
    }

    public String getDate() {
        return date;
    }

    public long getEndtime() {
        return endtime;
    }

    public Long getId() {
        return id;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getUserid() {
        return userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints endtime minus starttime: for starttime 1000 and endtime 4000 it shows 3000, and
        // the value goes negative if end comes before start. The date field is not printed.
        return "ReadTimeEntity{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", bookid='" + bookid + '\'' +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                ",endtime-starttime=" + (endtime-starttime) +
                '}';
    }
}
