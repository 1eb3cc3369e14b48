/*
 * Passes a click on to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME (1000 ms) has
 * passed since the last accepted click, and rejected clicks leave the timer unchanged.
 */
package com.brirafen.tools.utils.nodouble

import android.view.View
import java.util.Calendar

abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    protected abstract fun onNoDoubleClick(v: View?)

    companion object {
        const val MIN_CLICK_DELAY_TIME = 1000
    }
}
