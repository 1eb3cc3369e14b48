/*
 * Decides once per process whether the device counts as a tablet, from the aspect ratio of the
 * default display's real size, and caches the answer in two static volatile flags. Later calls
 * return the cached value whatever Context they pass.
 */
package jalrorix.booksdk.helper;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class TabletUtil {

    private static volatile boolean checked;
    private static volatile boolean tablet;

    /**
     * For example, a 1080×2160 screen gives 2160/1080 = 2.0, which reaches 1.97 and yields true;
     * 1200×1920 gives 1.6 and yields false.
     */
    public static boolean isTablet(Context context) {
        if (!checked) {
            boolean result = false;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // With no WindowManager the result stays false and is still cached.
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                int width = point.x;
                int height = point.y;
                // ratio of the long side to the short side
                float diagonalPixels;
                if (width < height) {
                    diagonalPixels = height / (float) width;
                } else {
                    diagonalPixels = width / (float) height;
                }
                if (diagonalPixels >= 1.97F) {
                    result = true;
                }
            }
            // tablet is written before checked, so a thread that sees checked as true also sees
            // the final tablet value.
            tablet = result;
            checked = true;
        }
        return tablet;
    }
}
