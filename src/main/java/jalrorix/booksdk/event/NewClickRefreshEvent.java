package jalrorix.booksdk.event;

/**
 * Asks the reader's page holders to refresh: {@link #event} names what to do, {@link #position} the
 * page (-1 for every page), {@link #obj} the event's data if it has any.
 */
public class NewClickRefreshEvent {
    public int position;
    public String event;
    public Object obj;

    public NewClickRefreshEvent(int position, String event) {
        this(position, event, null);
    }

    public NewClickRefreshEvent(int position, String event, Object obj) {
        this.position = position;
        this.event = event;
        this.obj = obj;
    }
}
