/*
 * Gives every ViewPropertyAnimatorListener callback an empty body, so subclasses override only the
 * callbacks they need.
 */
package com.brirafen.common.listener

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

open class SimpleViewPropertyAnimatorListener : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View) {

    }

    override fun onAnimationEnd(view: View) {
    }

    override fun onAnimationCancel(view: View) {
    }
}
