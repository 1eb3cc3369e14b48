/*
 * Lazily inflates binding VB by reflectively calling its three-argument inflate(inflater, parent,
 * attach), using an inflater from this group's context.
 */
package com.brirafen.tools.extension

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> ViewGroup.InflateViewGroupBinding(attachToParent: Boolean = true) = lazy {
    // When attachToParent is true, the view joins this group; when it is false, the parent passed
    // is null and the view stays detached.
    VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, LayoutInflater.from(context), if (attachToParent) this else null, attachToParent) as VB
}
