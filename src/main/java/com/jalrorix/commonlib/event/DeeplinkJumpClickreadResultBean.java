package com.jalrorix.commonlib.event;

/** Posted when a book opened from a deep link could not be opened; message says why. */
public class DeeplinkJumpClickreadResultBean {
    public String message;

    public DeeplinkJumpClickreadResultBean(String message) {
        this.message = message;
    }
}
