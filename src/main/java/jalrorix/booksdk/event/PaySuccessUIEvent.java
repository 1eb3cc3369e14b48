package jalrorix.booksdk.event;

/** Posted at once when a stored, not yet ordered book is paid, so the screens can update. */
public class PaySuccessUIEvent {
    public String bookid;
    public String source;

    public PaySuccessUIEvent(String bookid, String source) {
        this.bookid = bookid;
        this.source = source;
    }
}
