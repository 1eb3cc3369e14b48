package jalrorix.booksdk.event;

/** Asks the open book page (bookId, or any when null) to close; type tells why. */
public class BookCloseEvent {
    public String bookId;
    public int type;

    public BookCloseEvent(String bookId, int type) {
        this.bookId = bookId;
        this.type = type;
    }
}
