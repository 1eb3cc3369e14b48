package jalrorix.booksdk.bean;

import com.jalrorix.commonlib.model.BookAuth;

/**
 * Outcome of a publisher access check made before a book opens: RESULT_OK carries the auth and the
 * engine data, RESULT_LOGIN asks for a login, any other result carries a message.
 */
public class CheckEvent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_LOGIN = 1001;
    /** No usable product type was given. */
    public static final int RESULT_INVALID = 2;
    public static final int RESULT_FAIL = -1;

    public int result;
    public String message;
    public BookAuth bookAuth;
    public BookInitializeBean bookInitializeBean;

    public CheckEvent(int result) {
        this.result = result;
    }

    public CheckEvent(BookAuth bookAuth) {
        this(RESULT_OK);
        this.bookAuth = bookAuth;
    }

    public CheckEvent(String message) {
        this(RESULT_FAIL);
        this.message = message;
    }
}
