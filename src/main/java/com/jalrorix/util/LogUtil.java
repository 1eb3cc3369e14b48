package com.jalrorix.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * Log front of the book libraries. Messages go to the orhanobut Logger, whose adapters the SDK
 * sets up at init (disk, and the console while debugging).
 */
public class LogUtil {

    /**
     * @param priority an android.util.Log level; null logs at DEBUG
     */
    public static void log(String tag, Integer priority, String msg) {
        Logger.log(priority == null ? Log.DEBUG : priority, tag, msg, null);
    }

    public static void error(String tag, Throwable throwable, String msg) {
        Logger.log(Log.ERROR, tag, msg, throwable);
    }
}
