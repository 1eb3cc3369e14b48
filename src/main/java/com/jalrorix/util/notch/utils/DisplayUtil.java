/*
 * Finds the status bar height in pixels and caches it in a static field for all later calls,
 * whatever context they pass.
 */
package com.jalrorix.util.notch.utils;

import android.content.Context;

public final class DisplayUtil {

    public static boolean initialized;
    /**
     * A value of -1 means not yet computed. Any value of 0 or more, including a 0 read from a
     * resource, is returned from then on.
     */
    private static int statusBarHeight = -1;

    public static int getStatusBarHeight(Context context) {

        if (statusBarHeight != -1) {
            return statusBarHeight;
        }

        //获取 status_bar_height 资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据获取的资源ID获取状态栏高度
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback through the internal dimen class when the public lookup found nothing. Any
        // failure here leaves the density-based estimate below to be used.
        if (statusBarHeight < 0) {
            int statusBarHeight1 = -1;
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                statusBarHeight1 = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {

            } finally {
                // The finally block writes -1 back when reflection failed, so the density estimate
                // below still runs.
                statusBarHeight = statusBarHeight1;
            }
        }
        if (statusBarHeight < 0) {
            // Estimates 25 dp rounded to whole pixels; for example, density 2.75 gives 68.75 + 0.5
            // = 69.25, which becomes 69.
            statusBarHeight = (int) (context.getResources().getDisplayMetrics().density * 25 + 0.5f);
        }
        return statusBarHeight;
    }
}
