/*
 * Lazily runs the supplied inflater on the dialog's layout inflater and sets the returned
 * binding's root as the dialog content view.
 */
package com.brirafen.tools.extension

import android.app.Dialog
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Dialog.InflateDialogWith(crossinline inflater: (LayoutInflater) -> T) = lazy {
    inflater.invoke(layoutInflater).apply { setContentView(this.root) }
}
