/*
 * Shows Android toasts from any thread. A finishing or destroyed Activity is replaced by its
 * application context, and the call is posted to the main looper when made off the main thread.
 * Most overloads fire and forget. toastNormalCancel keeps the last toast in shared state so that a
 * new toast replaces it, and mtoast exposes that same field.
 */
package com.quavatec.os.app.baselib.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    /**
     * Shared by mtoast and toastNormalCancel; null means no toast is tracked.
     */
    private var currentToast: Toast? = null
    var mtoast: Toast?
        get()= currentToast
        set(value){
            currentToast = value
        }

    fun toastNormal(context: Context?, @StringRes resId: Int, duration: Int) {
        // A finishing or destroyed Activity is swapped for its application context, so the toast
        // is built from a context that outlives the screen; a null context passes through
        // unchanged.
        val tempContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                context.applicationContext
            } else {
                context
            }
        // Comparing against the main looper's thread decides whether to show now or post the same
        // work to the main thread.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            Toast.makeText(tempContext, resId, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(tempContext, resId, duration).show() }
        }
    }

    fun toastNormalCancel(context: Context?, resId: CharSequence?) {
        val tempContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                context.applicationContext
            } else {
                context
            }
        // Cancelling first means rapid calls show only the latest message instead of queueing.
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }

        if (currentToast == null){
            if (Thread.currentThread() === Looper.getMainLooper().thread) {
                currentToast = Toast.makeText(tempContext, resId, Toast.LENGTH_LONG)
                currentToast?.show()
            } else {
                // Off the main thread the field is assigned later inside the posted block, so it
                // stays null until that runs.
                Handler(Looper.getMainLooper()).post {
                    currentToast =Toast.makeText(tempContext, resId, Toast.LENGTH_LONG)
                    currentToast?.show()
                }
            }
        }
    }

    fun toastNormal(context: Context?, resId: CharSequence?, duration: Int) {
        val tempContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                context.applicationContext
            } else {
                context
            }
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            Toast.makeText(tempContext, resId, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(tempContext, resId, duration).show() }
        }
    }

    /**
     * Same as the three-argument overload with Toast.LENGTH_LONG fixed.
     */
    fun toastNormal(context: Context?, resId: CharSequence?) {
        val tempContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                context.applicationContext
            } else {
                context
            }
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            Toast.makeText(tempContext, resId, Toast.LENGTH_LONG).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(tempContext, resId, Toast.LENGTH_LONG).show() }
        }
    }
}
