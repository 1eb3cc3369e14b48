/*
 * Event holding a list position, a string tag naming the action and an untyped payload.
 */
package core.book.makepaper.event;

public final class MakePaperRefreshEvent {
    public MakePaperRefreshEvent(int position, String tag, Object payload) {
        this.tag = tag;
        this.position = position;
        this.payload = payload;
    }

    public String tag;
    public int position;
    public Object payload;
}
