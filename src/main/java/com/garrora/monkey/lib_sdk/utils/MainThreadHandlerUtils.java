/*
 * Process-wide singleton holding one Handler bound to the main Looper, created when Holder first
 * loads inside getInstance. post runs the Runnable inline on the main thread and queues it
 * otherwise. postMain and postDelayed always queue. The remove methods only affect work queued on
 * this same Handler.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandlerUtils {

    private Handler mainHandler;

    private MainThreadHandlerUtils() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadHandlerUtils getInstance() {
        return Holder.mInstance;
    }

    private static class Holder {
        private static MainThreadHandlerUtils mInstance = new MainThreadHandlerUtils();
    }

    public void post(final Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void removeMessages(int code) {
        mainHandler.removeMessages(code);
    }

    /**
     * 当前线程是否为主线程
     *
     * @return true if the current thread is main thread
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
