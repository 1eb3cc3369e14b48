/*
 * Makes one Handler on the main looper on first use and hands that same Handler to every caller;
 * synchronized so concurrent first calls share it.
 */
package com.gallanor.foundation.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread.
 */
public class ThreadUtils {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
