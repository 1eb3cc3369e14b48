/*
 * Gives the SDK a main-thread Handler and one background looper thread named "print-sdk", with
 * helpers that run a task inline when the caller is already on the matching side, and otherwise
 * post it.
 */
package com.garrora.monkey.lib_sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Handler handler;

    static {
        // Started once at class load and never quit, so every task posted to the sub handler runs
        // one after another on this one thread.
        HandlerThread thread = new HandlerThread("print-sdk");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Guard for work that must stay off the UI thread; it throws on the main looper.
     */
    public static void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Cannot be called on the main thread");
        }
    }

    public static void postMainHandler(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Any thread that is not the main thread runs the task inline, so it may execute on the
     * caller's own worker thread instead of "print-sdk".
     */
    public static void postSubHandler(Runnable runnable) {
        if (isMainThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static Handler getSubHandler() {
        return handler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
