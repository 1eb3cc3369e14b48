package com.jalrorix.greendao.entity;

/**
 * Table kept in the book database schema; only its row id is used.
 */
public class AudioInfo {
    public Long id;

    public AudioInfo() {
    }
}
