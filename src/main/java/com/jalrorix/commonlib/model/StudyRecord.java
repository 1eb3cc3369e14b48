package com.jalrorix.commonlib.model;

/** Seconds studied on one day (yyyyMMdd). */
public class StudyRecord {
    public String day;
    public long duration;
}
