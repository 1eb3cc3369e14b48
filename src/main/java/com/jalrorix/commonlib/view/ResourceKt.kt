/*
 * Helpers for views, text drawables, unit conversion and attribute parsing. safeRequestLayout
 * requests layout at once only when no layout pass is pending; otherwise it posts the request to
 * run later. The compound drawable helpers set bounds before attaching the drawables. parseAttrs
 * obtains a TypedArray, hands it to a block and recycles it afterwards.
 */
package com.jalrorix.commonlib.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * During the view's own layout it is safe only if no request is pending yet; otherwise any
 * ancestor with a pending layout makes it unsafe.
 */
private fun isSafeToRequestDirectly(view: View): Boolean {
    if (view.isInLayout) return !view.isLayoutRequested
    var parentView = view.parent
    while (parentView != null) {
        if (parentView.isLayoutRequested) {
            return false
        }
        parentView = parentView.parent
    }
    return true
}

fun View.safeRequestLayout() {
    if (isSafeToRequestDirectly(this)) {
        requestLayout()
    } else {
        post { requestLayout() }
    }
}

/**
 * Wrapping and mutating keep the tint from spreading to other drawables that share the same state.
 */
fun View.setDrawableTint(drawable: Drawable?, colorInt: Int) {
    drawable?.let {
        val drawable = DrawableCompat.wrap(drawable)
        drawable.mutate().setTint(colorInt)
    }
}

/**
 * setCompoundDrawables uses each drawable's existing bounds, so a size of 0 keeps the bounds as
 * they are, and a padding of 0 keeps the current padding.
 */
fun TextView.setDrawableAndSize(
    size: Int = 0,
    drawablePadding: Int = 0,
    startDrawable: Drawable? = null,
    topDrawable: Drawable? = null,
    endDrawable: Drawable? = null,
    bottomDrawable: Drawable? = null
) {
    if (size != 0) startDrawable?.setBounds(0, 0, size, size)
    if (size != 0) topDrawable?.setBounds(0, 0, size, size)
    if (size != 0) endDrawable?.setBounds(0, 0, size, size)
    if (size != 0) bottomDrawable?.setBounds(0, 0, size, size)

    if (drawablePadding != 0) this.compoundDrawablePadding = drawablePadding

    this.setCompoundDrawables(
        startDrawable,
        topDrawable,
        endDrawable,
        bottomDrawable
    )
}

fun TextView.removeDrawable() {
    setCompoundDrawables(null, null, null, null)
}

/**
 * The 0.5 is a rounding offset left in the Float; 10f at density 2 gives 20.5. The density comes
 * from the system resources, not from a Context.
 */
fun Float.dp2px(): Float = this * Resources.getSystem().displayMetrics.density + 0.5f
fun Float.sp2px(): Float = this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f
fun Context.getColorRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
fun Context.getDrawableRes(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * The TypedArray is recycled after block returns, so block must not keep it.
 */
fun AttributeSet.parseAttrs(
    context: Context,
    attrs: IntArray,
    block: (TypedArray) -> Unit
) {
    context.obtainStyledAttributes(this, attrs).also { block(it) }.recycle()
}
