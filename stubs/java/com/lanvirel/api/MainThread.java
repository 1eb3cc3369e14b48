// Part of the IoT SDK stand-in (outside SDK that no registry serves): the SDK answers its
// callbacks on the main looper.
package com.lanvirel.api;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
