/*
 * Posts tasks to the main thread's Looper, so even a call made on the main thread runs the task
 * later rather than inline.
 */
package com.norlatix.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private ThreadUtil(){}

    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void uiRun(Runnable task){
        sMainHandler.post(task);
    }
}
