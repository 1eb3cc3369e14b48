/*
 * Logs to android.util.Log under the tag monkey or a caller-supplied tag, prefixing each message
 * with the calling class, method and line. Output happens only when AppUtils reports a debug or
 * beta build, except the no-argument d(), which needs debug. Every d variant writes at verbose
 * level. getLocation builds the prefix by walking the current thread's stack past Logger's own
 * frames.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    private static final String TAG = "monkey";

    public static void e() {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.e(TAG, getLocation());
        }
    }

    public static void i() {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.i(TAG, getLocation());
        }
    }

    /**
     * Unlike d(String), this one stays silent in beta builds.
     */
    public static void d() {
        if (AppUtils.isDebug()) {
            android.util.Log.v(TAG, getLocation());
        }
    }

    public static void e(String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.e(TAG, getLocation() + msg);
        }
    }

    public static void i(String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.i(TAG, getLocation() + msg);
        }
    }

    public static void d(String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.v(TAG, getLocation() + msg);
        }
    }

    public static void e(Throwable throwable) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.e(TAG, getLocation(), throwable);
        }
    }


    public static void e(String msg, Throwable throwable) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.e(TAG, getLocation() + msg, throwable);
        }
    }

    public static void e(String tag, String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.e(tag, getLocation() + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.i(tag, getLocation() + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.w(tag, getLocation() + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AppUtils.isDebug() || AppUtils.isBeta()) {
            android.util.Log.v(tag, getLocation() + msg);
        }
    }

    /**
     * Anonymous classes have an empty simple name, so the enclosing class is tried, recursively;
     * null gives an empty string.
     */
    private static String getClassName(Class<?> clazz) {
        if (clazz != null) {
            return !TextUtils.isEmpty(clazz.getSimpleName()) ? clazz.getSimpleName() : getClassName(clazz.getEnclosingClass());
        } else {
            return "";
        }
    }

    // 返回调用 Logger 的第一个外部栈帧的位置
    private static String getLocation() {
        String name = Logger.class.getName();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        boolean foundLogger = false;
        // Frames before the first Logger frame, such as getStackTrace itself, are skipped. After
        // it, the first frame whose class name does not start with Logger's name is the caller.
        // The prefix test also skips nested Logger classes, whose names begin the same way.
        while (i < length) {
            if (foundLogger) {
                try {
                    if (!stackTrace[i].getClassName().startsWith(name)) {
                        // Formats as [SimpleName:method:line]: . A class that can't be loaded is
                        // logged, and the scan moves to the next frame.
                        return "[" + getClassName(Class.forName(stackTrace[i].getClassName())) + ":" + stackTrace[i].getMethodName() + ":" + stackTrace[i].getLineNumber() + "]: ";
                    }
                } catch (ClassNotFoundException e) {
                    android.util.Log.e("ClassNotFoundException", e.getMessage());
                }
            } else if (stackTrace[i].getClassName().startsWith(name)) {
                foundLogger = true;
            }
            i++;
        }
        // Used when no caller frame is found.
        return "[]: ";
    }
}
