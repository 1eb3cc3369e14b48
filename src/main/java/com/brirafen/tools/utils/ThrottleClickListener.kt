package com.brirafen.tools.utils

import android.view.View

/**
 * A click listener that throttles the callback by disabling clickability for a duration.
 */
class ThrottleClickListener(
    private val target: View,
    private val thresholdMillis: Long,
    private val block: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        target.isClickable = false
        // Posted before block runs, so clickability is restored even if block throws.
        target.postDelayed(ThrottleReenableRunnable(target), thresholdMillis)
        block()
    }

}
