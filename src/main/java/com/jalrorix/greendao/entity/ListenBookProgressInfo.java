package com.jalrorix.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 用于记录有声时课文教材顺序听进度的数据库实体类
 */
@Entity(nameInDb = "listen_book_progress")
public class ListenBookProgressInfo {

    @Id(autoincrement = true)
    public Long id;
    public String bookId;
    public int selectionId;
    public int controlId;
    public long position;
    public int progress;
    public String mp3Url;
    public String user_id;
    //是否已听完
    public boolean isListenFinish = false;

    @Generated(hash = 1313253518)
    public ListenBookProgressInfo(Long id, String bookId, int selectionId,
            int controlId, long position, int progress, String mp3Url,
            String user_id, boolean isListenFinish) {
        this.id = id;
        this.bookId = bookId;
        this.selectionId = selectionId;
        this.controlId = controlId;
        this.position = position;
        this.progress = progress;
        this.mp3Url = mp3Url;
        this.user_id = user_id;
        this.isListenFinish = isListenFinish;
    }

    @Generated(hash = 1944813116)
    public ListenBookProgressInfo() {
    }

    public String getBookId() {
        return this.bookId;
    }

    public int getControlId() {
        return this.controlId;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsListenFinish() {
        return this.isListenFinish;
    }

    public String getMp3Url() {
        return this.mp3Url;
    }

    public long getPosition() {
        return this.position;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getSelectionId() {
        return this.selectionId;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsListenFinish(boolean isListenFinish) {
        this.isListenFinish = isListenFinish;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
