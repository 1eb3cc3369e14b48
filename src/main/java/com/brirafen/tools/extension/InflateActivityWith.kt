/*
 * Lazily builds the binding through the given inflater function instead of reflection, then sets
 * its root as the activity's content view.
 */
package com.brirafen.tools.extension

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

internal fun <T : ViewBinding> Activity.InflateActivityWith(inflater: (LayoutInflater) -> T) = lazy {
    inflater.invoke(layoutInflater).apply { setContentView(this.root) }
}
