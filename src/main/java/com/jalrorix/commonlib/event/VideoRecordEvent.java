package com.jalrorix.commonlib.event;

/** A video was recorded; msg is the message (JSON) for the page. */
public class VideoRecordEvent {
    public String msg;

    public VideoRecordEvent(String msg) {
        this.msg = msg;
    }
}
