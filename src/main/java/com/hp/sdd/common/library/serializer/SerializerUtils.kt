package com.hp.sdd.common.library.serializer

import android.os.Handler
import android.os.Looper

object SerializerUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs at once on the main thread, else posts to it. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
}
