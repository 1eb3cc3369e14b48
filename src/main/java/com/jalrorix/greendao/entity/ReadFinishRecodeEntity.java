/*
 * Mutable record of a user id, a book id and a section string, with an optional Long id. The
 * three-argument constructor leaves id null; the four-argument form sets all four fields.
 */
package com.jalrorix.greendao.entity;

public class ReadFinishRecodeEntity {

    private Long id;
    private String userid;
    private String bookid;
    private String section;
    /**
     * Accepts any values, including null, without checks.
     */
    public ReadFinishRecodeEntity(Long id, String userid, String bookid, String section) {
        this.id = id;
        this.userid = userid;
        this.bookid = bookid;
        this.section = section;
    }

    public ReadFinishRecodeEntity(String userid, String bookid, String section) {
        this.userid = userid;
        this.bookid = bookid;
        this.section = section;
    }
    public ReadFinishRecodeEntity() {
    }

    public String getBookid() {
        return bookid;
    }

    public Long getId() {
        return id;
    }

    public String getSection() {
        return section;
    }

    public String getUserid() {
        return userid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints id without quotes and the three strings in single quotes, so a null id shows as
        // null and a null string as 'null'.
        return "ReadRecodeEntity{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", bookid='" + bookid + '\'' +
                ", section='" + section + '\'' +
                '}';
    }
}
