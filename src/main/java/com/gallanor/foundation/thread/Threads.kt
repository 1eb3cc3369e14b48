/*
 * Posts lambdas to the main thread's Looper through one lazily created Handler and returns whether
 * the message was queued.
 */
package com.gallanor.foundation.thread

import android.os.Handler
import android.os.Looper

/*
    Tasks
 */

/**
 * 主线程Handler
 */
val mainHandler = lazy {
    Handler(Looper.getMainLooper())
}

/**
 * 使用主线程执行
 */
fun mainThread(block: () -> Unit): Boolean {
    return mainHandler.value.post {
        block()
    }
}

/**
 * 延迟主线程执行
 */
fun mainThread(delayMillis: Long, block: () -> Unit) : Boolean {
    return mainHandler.value.postDelayed({
        block()
    }, delayMillis)
}

/*
    Utils
 */

val threadName: String get() = Thread.currentThread().name

fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

/**
 * Always posts, even from the main thread, so block runs on a later loop turn rather than inline.
 */
fun runOnMain(block: () -> Unit) = mainThread(block)

fun runOnUiThread(block: () -> Unit) = mainThread(block)
