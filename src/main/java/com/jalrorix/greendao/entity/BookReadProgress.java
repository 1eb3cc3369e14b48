/*
 * Holds a progress marker for a book as three strings (bookid, module and unit), with no key or
 * index declared on them. The three-argument constructor sets every field, while the empty one
 * leaves them null for later setters.
 */
package com.jalrorix.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 *
 * @Description 视频快听读、快乐读系列课进度
 * @FileName BookReadProgress.java
 *
 */
@Entity
public class BookReadProgress {

    public String bookid;//绘本code
    public String module;
    public String unit;

    public BookReadProgress(String bookid, String module, String unit) {
        this.bookid = bookid;
        this.module = module;
        this.unit = unit;
    }

    public BookReadProgress() {
    }

    public String getBookid() {
        return bookid;
    }

    public String getModule() {
        return module;
    }

    public String getUnit() {
        return unit;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
