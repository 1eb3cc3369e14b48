package com.jalrorix.greendao.entity;

/**
 * Table kept in the book database schema; only its row id is used.
 */
public class SearchHistory {
    public Long id;

    public SearchHistory() {
    }
}
