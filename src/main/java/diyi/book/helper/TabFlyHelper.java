/*
 * Holds only the FlyCallback interface that FlyImageRunnable calls when its transition finishes.
 */
package diyi.book.helper;

public final class TabFlyHelper {
    public interface FlyCallback {
        void onDone();
    }
}
