/*
 * Converts by multiplying or dividing by DisplayMetrics.density; every dp-to-px overload ends in
 * the Resources version.
 */
package com.gallanor.foundation.design;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion by the screen density, rounded to the nearest pixel.
 */
public class DisplayUtils {

    public static int dpToPx(Resources resources, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which Math.round makes 28.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // This is the inverse of dpToPx, so a round trip can differ by rounding: 28 px at density
        // 2.75 gives 10.18, which rounds to 10.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
