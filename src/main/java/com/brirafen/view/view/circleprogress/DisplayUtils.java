/*
 * Converts dp to pixels by the display density, e.g. 4dp at density 2.0 is 8px.
 */
package com.brirafen.view.view.circleprogress;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DisplayUtils {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
