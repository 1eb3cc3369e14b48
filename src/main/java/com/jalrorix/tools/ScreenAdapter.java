package com.jalrorix.tools;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: the screen's short side is made to measure the design width in dp
 * (360 on phones, 768 on tablets), keeping the user's font scale.
 */
public class ScreenAdapter {
    private static final float PHONE_WIDTH_DP = 360f;
    private static final float TABLET_WIDTH_DP = 768f;

    public static void adaptDensity(Application application, DisplayMetrics appMetrics, DisplayMetrics activityMetrics, boolean isTablet) {
        DisplayMetrics system = application.getResources().getSystem().getDisplayMetrics();
        float fontScale = system.scaledDensity / system.density;
        float density = Math.min(system.widthPixels, system.heightPixels) / (isTablet ? TABLET_WIDTH_DP : PHONE_WIDTH_DP);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activityMetrics}) {
            metrics.density = density;
            metrics.scaledDensity = density * fontScale;
            metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
