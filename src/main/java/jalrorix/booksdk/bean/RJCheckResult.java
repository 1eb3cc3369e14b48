package jalrorix.booksdk.bean;

/** Access check of the "renjiao" publisher's books; the open chain passes it over. */
public class RJCheckResult extends CheckEvent {
    public String bookId;

    public RJCheckResult(int result) {
        super(result);
    }
}
