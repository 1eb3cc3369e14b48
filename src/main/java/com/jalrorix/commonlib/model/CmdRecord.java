package com.jalrorix.commonlib.model;

/** The page's "startrecord" message: record for activityid at most maxduration seconds. */
public class CmdRecord {
    public String day;
    public long duration;
    public String activityid;
    public float maxduration;
}
