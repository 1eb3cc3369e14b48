package com.jalrorix.util.model;

/**
 * One key and value of a tracking report.
 */
public class TrackEntry {
    public String key;
    public String value;

    public TrackEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
