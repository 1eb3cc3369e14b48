/*
 * Shares one Handler on the main looper for delayed posts; cancelAll drops every pending callback
 * and message on it, including those posted directly through the public field.
 */
package com.brirafen.tools.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerUtil {

    public static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    public static void runDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
