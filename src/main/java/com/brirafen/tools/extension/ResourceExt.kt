/*
 * Context and View extensions: attribute parsing that recycles the TypedArray, dp-to-pixel
 * conversion by the display metrics (8dp at density 2.0 is 16px), and color lookup through
 * ContextCompat.
 */
package com.brirafen.tools.extension

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Reads the styled attributes [attrs] of this set in [block] and recycles them. */
fun AttributeSet.parseAttrs(context: Context, attrs: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, attrs)
    try {
        typedArray.block()
    } finally {
        // The finally block recycles even when block throws.
        typedArray.recycle()
    }
}

fun Context.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * The conversion uses the view's own context's density.
 */
fun View.dp2px(dp: Float): Float = context.dp2px(dp)

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
