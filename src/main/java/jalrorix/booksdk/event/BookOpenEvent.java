package jalrorix.booksdk.event;

import com.jalrorix.greendao.entity.BookListItem;

/** Posted when the reader has opened a book, with the book's list item. */
public class BookOpenEvent {
    public BookListItem bookItem;

    public BookOpenEvent(BookListItem bookItem) {
        this.bookItem = bookItem;
    }
}
