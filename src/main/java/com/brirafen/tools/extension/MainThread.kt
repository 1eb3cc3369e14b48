/*
 * Runs f at once when called on the main thread; otherwise it posts f to the main handler, so it
 * runs later there.
 */
package com.brirafen.tools.extension

import android.os.Looper

internal fun runOnMainThread(f: () -> Unit){
    if (Looper.getMainLooper().thread.id == Thread.currentThread().id) {// 如果当前是UI线程，直接执行，如果不是切到UI线程再执行
        f()
    } else {
        MainExecutor.mainHandler.post { f() }
    }
}
