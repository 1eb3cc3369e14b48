/*
 * Remembers a page number and chapter id for one user's book, with public fields also exposed
 * through getters and setters. The empty constructor leaves both strings null and both ints at 0,
 * so a stored 0 cannot be told apart from an unset page or chapter.
 */
package com.jalrorix.greendao.entity;

public class ReadbookPageEntity {
    public String bookid;
    public String userid;
    public int pagenum;
    public int chapterid;

    public ReadbookPageEntity(String bookid, String userid, int pagenum, int chapterid) {
        this.bookid = bookid;
        this.userid = userid;
        this.pagenum = pagenum;
        this.chapterid = chapterid;
    }

    public ReadbookPageEntity() {

    }

    public String getBookid() {
        return bookid;
    }

    public int getChapterid() {
        return chapterid;
    }

    public int getPagenum() {
        return pagenum;
    }

    public String getUserid() {
        return userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
