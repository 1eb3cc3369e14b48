/*
 * Lazily created singleton that passes log lines to one installed listener, gated by a static
 * enable flag that starts true. Callers get it through getInstance, install a listener with
 * setMiotLogLister, then log; the exception overloads format into the two-argument form, and lines
 * are dropped while disabled or while no listener is set.
 */
package com.lanvirel.service.log;

import android.content.Context;

public class MyLogger {
    private static MyLogger sInstance;
    private static Object sLock = new Object();
    private static Context mAppContext;
    private static boolean mIsLogEnable = true;
    private ILogListener mLogListener;
    private static String TAG = "SmartHome";

    private MyLogger() {
    }

    public static MyLogger getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MyLogger();
                }
            }
        }
        return sInstance;
    }

    public void enableLog(boolean enable) {
        // Logged before the flag changes, so this line appears only if logging was already on.
        MyLogger.getInstance().log(TAG, "MyLogger enable = "+enable);
        mIsLogEnable = enable;
    }

    public void init(Context context) {
        if (context != null) {
            mAppContext = context.getApplicationContext();
        } else {
            MyLogger.getInstance().log(TAG, "MyLogger init context is null!");
            // The flag is static, so a null context turns logging off for every caller.
            mIsLogEnable = false;
        }
    }

    public void log(String tag, String msg) {
        if (!mIsLogEnable) {
            return;
        }

        // The local copy keeps the null check and the call on the same reference.
        ILogListener listener = mLogListener;
        if (listener != null) {
            listener.log(tag, msg);
        }
    }

    public void log(String msg) {
        if (!mIsLogEnable) {
            return;
        }
        ILogListener listener = mLogListener;
        if (listener != null) {
            listener.log(TAG, msg);
        }
    }

    public void log(String tag, String msg, Exception e) {
        log(tag, msg + ", " + e);
    }

    public void log(String tag, Exception e) {
        log(tag, "exception: " + e);
    }

    public void setMiotLogLister(ILogListener listener) {
        this.mLogListener = listener;
    }
}
