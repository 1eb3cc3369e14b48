package com.jalrorix.commonlib.event;

/**
 * Posted when a sign-in ended: whether it succeeded, and the book it was started from.
 */
public class FinishLoginEvent {
    public boolean success;
    public String bookId;

    public FinishLoginEvent(boolean success, String bookId) {
        this.success = success;
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
