/*
 * Uses the same reflective lazy inflation on a ComponentActivity, but makes the root the content
 * view only when setContentView is true, so callers can attach it themselves.
 */
package com.brirafen.tools.extension

import android.view.LayoutInflater

import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> ComponentActivity.InflateActivityBinding(setContentView: Boolean = true) = lazy {
    (VB::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as VB).apply { if (setContentView) setContentView(this.root) }
}
