package com.jalrorix.commonlib.event;

/**
 * Posted when a clock-in of a book page was made or removed, so that page refreshes its state.
 */
public class ClockChangeEvent {
    public String bookid;
    public int page_id;

    public ClockChangeEvent(String bookid, int page_id) {
        this.bookid = bookid;
        this.page_id = page_id;
    }
}
