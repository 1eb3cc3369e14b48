package com.brirafen.tools.utils

import android.view.View

/**
 * Click listener wrapper that blocks rapid consecutive clicks for a set duration.
 */
class DebouncedClickListener(
    private val target: View,
    private val thresholdMillis: Long,
    private val clickListener: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Disables target, not the clicked view v. The re-enable is posted before the wrapped
        // listener runs.
        target.isClickable = false
        target.postDelayed(DebouncedReenableRunnable(target), thresholdMillis)
        clickListener.onClick(v)
    }

}
