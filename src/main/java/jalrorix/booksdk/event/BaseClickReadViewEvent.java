package jalrorix.booksdk.event;

/** An event for one page view of the reader: which kind of view, its adapter position and page. */
public class BaseClickReadViewEvent {
    public int viewType;
    public int position;
    public int pageIndex;

    public BaseClickReadViewEvent(int viewType, int position, int pageIndex) {
        this.viewType = viewType;
        this.position = position;
        this.pageIndex = pageIndex;
    }
}
