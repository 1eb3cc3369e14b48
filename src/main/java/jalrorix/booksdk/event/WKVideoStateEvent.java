package jalrorix.booksdk.event;

/** Posted on the micro-lesson video's state changes; playState 5 is sent when the clip is stopped for a recording. */
public class WKVideoStateEvent {
    public int playState;
}
