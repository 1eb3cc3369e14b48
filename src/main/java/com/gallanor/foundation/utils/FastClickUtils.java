package com.gallanor.foundation.utils;

import android.os.SystemClock;

/**
 * Whether a tap comes too soon after the last one that was let through.
 */
public class FastClickUtils {
    private static long lastClickTime = -1;

    /** True when less than interval ms passed since the last call that returned false. */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
