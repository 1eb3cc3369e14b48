/*
 * Thin static wrappers over android.util.Log for each log level. The message-only overloads always
 * log. The overloads that take a Throwable pass it to Log only when SdkEnvironment reports debug;
 * otherwise they log just the message, so non-debug builds omit stack traces.
 */
package com.norlatix.sdk.common.utils;

import android.util.Log;

import com.norlatix.sdk.common.data.SdkEnvironment;

public final class CommonLog {
    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    /**
     * Returns whatever Log returns. The initial 0 is overwritten in both branches.
     */
    public static int d(String tag, String msg, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.d(tag, msg, tr);
        } else {
            result = Log.d(tag, msg);
        }
        return result;
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.e(tag, msg, tr);
        } else {
            result = Log.e(tag, msg);
        }
        return result;
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.i(tag, msg, tr);
        } else {
            result = Log.i(tag, msg);
        }
        return result;
    }

    public static int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.v(tag, msg, tr);
        } else {
            result = Log.v(tag, msg);
        }
        return result;
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    /**
     * There is no message to fall back on, so outside debug nothing is logged and 0 is returned.
     */
    public static int w(String tag, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.w(tag, tr);
        }
        return result;
    }

    public static int w(String tag, String msg, Throwable tr) {
        int result = 0;
        if (SdkEnvironment.isDebug()) {
            result = Log.w(tag, msg, tr);
        } else {
            result = Log.w(tag, msg);
        }
        return result;
    }

    public static int wtf(String tag, String msg) {
        return Log.wtf(tag, msg);
    }

    public static int wtf(String tag, String msg, Throwable e) {
        int result;
        if (SdkEnvironment.isDebug()) {
            result = Log.wtf(tag, msg, e);
        } else {
            result = Log.wtf(tag, msg);
        }
        return result;
    }

    /**
     * As with w(tag, Throwable), nothing is logged outside debug and 0 is returned.
     */
    public static int wtf(String tag, Throwable e) {
        int result = 0;

        if (SdkEnvironment.isDebug()) {
            result = Log.wtf(tag, e);
        }
        return result;
    }

    /**
     * Private constructor keeps the class static-only.
     */
    private CommonLog() {
    }

    /**
     * Passes straight through to Log.isLoggable, with no debug check.
     */
    public static boolean isLoggable(String tag, int logLevel) {
        return Log.isLoggable(tag, logLevel);
    }
}
