/*
 * Reflectively inflates binding VB with the dialog's layout inflater on first access and installs
 * its root as the dialog content; each lazy runs this only once.
 */
package com.brirafen.tools.extension

import android.app.Dialog
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> Dialog.InflateDialogContent() = lazy {
    (VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as VB).apply { setContentView(this.root) }
}
