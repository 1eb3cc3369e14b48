package diyi.book.geometry;

import android.graphics.RectF;
import android.view.View;

public final
class ViewBounds {

    // Measured bounds of the view in window coordinates, or null without a view.
    public static RectF getRectInWindow(final View view) {
        if (null == view) return null;

        // These are measured sizes. Before the first measure pass they are 0, so the rect is empty
        // at the view's position.
        final int w = view.getMeasuredWidth();
        final int h = view.getMeasuredHeight();

        final int[] l = new int[2];

        view.getLocationInWindow(l);

        return new RectF(l [0], l[ 1],l [0] + w, l [1] + h);
    }
}
