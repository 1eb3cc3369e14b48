/*
 * Turns a view's position and size into a RectF in window coordinates, or returns null for a null
 * view.
 */
package diyi.book.util;

import android.graphics.RectF;
import android.view.View;

/**
 * A view's bounds in window coordinates.
 */
public final class ViewRectUtil {

    private ViewRectUtil() {
    }

    public static RectF getRectInWindow(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A 100 by 50 view at (10, 20) gives the rect (10, 20, 110, 70).
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
