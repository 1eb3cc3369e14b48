package jalrorix.booksdk.event;

/** Tells the screens that show a book (bookId) that something of it changed; type says what. */
public class SingleBookRefreshEvent {
    public String bookId;
    public String type;

    public SingleBookRefreshEvent(String bookId, String type) {
        this.bookId = bookId;
        this.type = type;
    }
}
