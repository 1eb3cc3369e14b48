package com.quavatec.os.app.baselib.utils

import android.view.View

/** Visibility helpers that accept a missing view. */
object ViewUtils {
    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }
}
