package jalrorix.booksdk.event;

/** Asks the open reader of bookid to turn to page_id (-1: stay). */
public class DyJumpBookPageEvent {
    public String bookid;
    public int page_id = -1;
}
