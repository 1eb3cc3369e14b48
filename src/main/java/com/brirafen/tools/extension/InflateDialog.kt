/*
 * On first access, reflectively calls binding T's static inflate(LayoutInflater) with the dialog's
 * inflater, then sets the resulting root as the dialog's content.
 */
package com.brirafen.tools.extension

import android.app.Dialog
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Dialog.InflateDialog() = lazy {
    (T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as T).apply { setContentView(this.root) }
}
