package com.gallanor.foundation.design;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * System bar sizes.
 */
public class BarUtil {

    /** Height of the status bar in pixels, 0 when the system does not say. */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
