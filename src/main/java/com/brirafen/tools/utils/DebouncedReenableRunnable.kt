package com.brirafen.tools.utils

import android.view.View

/**
 * Runnable that restores clickability after a debounce timer elapses.
 */
class DebouncedReenableRunnable(private val target: View) : Runnable {
    override fun run() {
        // Sets clickable unconditionally, whatever disabled the view in between.
        target.isClickable = true
    }
}
