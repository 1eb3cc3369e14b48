/*
 * Lazily builds binding T on first access by reflectively calling its static
 * inflate(LayoutInflater), then sets its root as the activity's content view.
 */
package com.brirafen.tools.extension

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Activity.InflateActivity() = lazy {
    (T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as T).apply { setContentView(this.root) }
}
