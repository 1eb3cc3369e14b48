/*
 * Wraps a single intercept flag that is set at construction and stays publicly writable.
 */
package jalrorix.booksdk.event;

public class VideoSlideEvent {

    public boolean intercept;

    public VideoSlideEvent(boolean intercept) {
        this.intercept = intercept;
    }
}
