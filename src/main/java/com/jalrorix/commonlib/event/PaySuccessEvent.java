package com.jalrorix.commonlib.event;

/** A book was bought; source tells where the purchase started. */
public class PaySuccessEvent {
    public String bookid;
    public String source;

    public PaySuccessEvent(String bookid, String source) {
        this.bookid = bookid;
        this.source = source;
    }

    public String getBookid() {
        return bookid;
    }

    public String getSource() {
        return source;
    }
}
