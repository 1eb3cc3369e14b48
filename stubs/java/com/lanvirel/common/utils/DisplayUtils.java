// Stand-in for the IoT SDK's display helper (outside SDK that no registry serves).
package com.lanvirel.common.utils;

import android.content.Context;

public class DisplayUtils {
    /** dp to whole pixels at the context's density, rounded. */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
