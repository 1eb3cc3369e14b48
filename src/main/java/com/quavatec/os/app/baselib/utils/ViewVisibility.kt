/*
 * Null-safe View extensions that change visibility only when it differs, doing nothing on null.
 */
package com.quavatec.os.app.baselib.utils

import android.view.View

fun View?.visible() {
    if (this != null && this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun View?.gone() {
    if (this != null && this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}
