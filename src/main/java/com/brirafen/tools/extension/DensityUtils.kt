package com.brirafen.tools.extension

import android.content.Context
import android.util.TypedValue

/** Density conversions and the large-screen check. */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /** A screen at least 600dp wide in its shorter side counts as a pad. */
    @JvmStatic
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

    /** A height that fits on the screen: the given one, at most the screen's. */
    @JvmStatic
    fun fitHeight(context: Context, height: Float): Float =
        minOf(height, context.resources.displayMetrics.heightPixels.toFloat())
}
