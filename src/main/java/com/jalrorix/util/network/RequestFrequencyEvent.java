package com.jalrorix.util.network;

/** Two calls of the same API came too close together; msg describes them. */
public class RequestFrequencyEvent {
    public String msg;

    public RequestFrequencyEvent(String msg) {
        this.msg = msg;
    }
}
