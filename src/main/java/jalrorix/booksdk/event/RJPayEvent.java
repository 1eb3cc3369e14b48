package jalrorix.booksdk.event;

/** Posted when a purchase of the given book is asked for; the order float runs its buy action. */
public class RJPayEvent {
    private final String bookId;

    public RJPayEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
