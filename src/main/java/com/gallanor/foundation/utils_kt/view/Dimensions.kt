/*
 * Converts between dp, sp and pixels for Float, Int, Long and Double using the system display
 * metrics. The Int, Long and Double versions either forward to the Float code or repeat its
 * arithmetic. dp and sp return Float pixels, and the px conversions round to a whole Int.
 */
package com.gallanor.foundation.utils_kt.view

import android.content.res.Resources
import android.util.TypedValue

/**
 * 尺寸换算
 */

/*
    Float
 */

/**
 * dp->px
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * sp->px
 */
val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * px->dp
 */
fun Float.pxToDp(): Int {
    // Adding 0.5 before truncating rounds to the nearest value: 301px at density 2.0 gives 150.5 +
    // 0.5 = 151.
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

/**
 * px->sp
 */
fun Float.pxToSp(): Int {
    // scaledDensity includes the user's font scale, so the same pixel value yields fewer sp when
    // fonts are enlarged.
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()
}

/*
    Int
 */

val Int.dp: Float
    get() = toFloat().dp

val Int.sp: Float
    get() = toFloat().sp

fun Int.pxToDp(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

fun Int.pxToSp(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()
}

/*
    Long
 */

val Long.dp: Float
    get() = toFloat().dp

val Long.sp: Float
    get() = toFloat().sp

fun Long.pxToDp(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

fun Long.pxToSp(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (this / scale + 0.5f).toInt()
}

/*
    Double
 */

val Double.dp: Float
    get() = toFloat().dp

val Double.sp: Float
    get() = toFloat().sp

fun Double.pxToDp(): Int = toFloat().pxToDp()

fun Double.pxToSp(): Int = toFloat().pxToSp()
