/*
 * Records where an account last stayed in a book: the user, book, section and page, plus a flag
 * for whether the record has been sent to the server. Nothing here makes uid or bookid unique, so
 * several rows may exist for the same pair.
 */
package com.jalrorix.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 *
 * @Description 账号最近一次绘本停留记录
 * @FileName BookPageRecord.java
 *
 */
@Entity
public class BookPageRecord {

    /**
     * Leave id null when inserting so the database assigns the next autoincrement key; the boxed
     * Long is what allows that null.
     */
    @Id(autoincrement = true)
    public Long id;
    public String uid;//userid
    public String bookid;
    public String section_id;
    public int page_id;
    public boolean upload;//是否上传到服务器

    public BookPageRecord() {
    }

    public BookPageRecord(Long id, String uid, String bookid, String section_id, int page_id, boolean upload) {
        this.id = id;
        this.uid = uid;
        this.bookid = bookid;
        this.section_id = section_id;
        this.page_id = page_id;
        this.upload = upload;
    }

    public String getBookid() {
        return bookid;
    }

    public Long getId() {
        return id;
    }

    public int getPage_id() {
        return page_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getUid() {
        return uid;
    }

    public boolean getUpload() {
        return upload;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
