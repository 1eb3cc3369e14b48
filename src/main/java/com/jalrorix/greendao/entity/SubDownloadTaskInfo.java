package com.jalrorix.greendao.entity;

/**
 * Table kept in the book database schema; only its row id is used.
 */
public class SubDownloadTaskInfo {
    public Long id;

    public SubDownloadTaskInfo() {
    }
}
