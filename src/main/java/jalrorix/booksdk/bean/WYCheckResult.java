/*
 * Each constructor just hands over to the matching CheckEvent one; none sets publisher_id or
 * bookId, which stay null until assigned.
 */
package jalrorix.booksdk.bean;

import com.jalrorix.commonlib.model.BookAuth;

/** Access check of the "waiyan" publisher's books. */
public class WYCheckResult extends CheckEvent {
    public String publisher_id;
    public String bookId;

    public WYCheckResult(int result) {
        super(result);
    }

    public WYCheckResult(BookAuth bookAuth) {
        super(bookAuth);
    }

    public WYCheckResult(String message) {
        super(message);
    }
}
