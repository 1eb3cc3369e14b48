/*
 * Runs delayed tasks on the main looper. cancelAll drops every pending callback and message on
 * this shared handler.
 */
package com.jalrorix.tools;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void cancelAll() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
