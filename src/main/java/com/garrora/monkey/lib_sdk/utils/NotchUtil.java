package com.garrora.monkey.lib_sdk.utils;

import android.app.Activity;
import android.view.WindowInsets;

/**
 * Whether the screen has a cutout (notch) at the top.
 */
public class NotchUtil {
    public static boolean hasNotchScreen(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
