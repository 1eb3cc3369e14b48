package com.gallanor.circledialog.util

import android.content.res.Resources
import android.util.TypedValue

object Dimensions {
    /**
     * dp --> px
     *
     * @param dp DP
     * @return px
     */
    fun getDp(dp: Int): Float {
        // Int, Long and Double overloads narrow to Float first, so very large Long or Double
        // values lose precision.
        return getDp(dp.toFloat())
    }

    /**
     * sp --> px
     *
     * @param sp SP
     * @return px
     */
    fun getSp(sp: Int): Float {
        return getSp(sp.toFloat())
    }

    /**
     * px --> dp
     *
     * @param pxValue 像素值
     * @return dp
     */
    fun pxToDp(pxValue: Int): Int {
        return pxToDp(pxValue.toFloat())
    }

    /**
     * px --> sp
     *
     * @param pxValue 像素值
     * @return sp
     */
    fun pxToSp(pxValue: Int): Int {
        return pxToSp(pxValue.toFloat())
    }

    /**
     * dp --> px
     *
     * @param dp DP
     * @return px
     */
    fun getDp(dp: Long): Float {
        return getDp(dp.toFloat())
    }

    /**
     * sp --> px
     *
     * @param sp SP
     * @return px
     */
    fun getSp(sp: Long): Float {
        return getSp(sp.toFloat())
    }

    /**
     * px --> dp
     *
     * @param pxValue 像素值
     * @return dp
     */
    fun pxToDp(pxValue: Long): Int {
        return pxToDp(pxValue.toFloat())
    }

    /**
     * px --> sp
     *
     * @param pxValue 像素值
     * @return sp
     */
    fun pxToSp(pxValue: Long): Int {
        return pxToSp(pxValue.toFloat())
    }

    /**
     * dp --> px
     *
     * @param dp DP
     * @return px
     */
    fun getDp(dp: Double): Float {
        return getDp(dp.toFloat())
    }

    /**
     * sp --> px
     *
     * @param sp SP
     * @return px
     */
    fun getSp(sp: Double): Float {
        return getSp(sp.toFloat())
    }

    /**
     * px --> dp
     *
     * @param pxValue 像素值
     * @return dp
     */
    fun pxToDp(pxValue: Double): Int {
        return pxToDp(pxValue.toFloat())
    }

    /**
     * px --> sp
     *
     * @param pxValue 像素值
     * @return sp
     */
    fun pxToSp(pxValue: Double): Int {
        return pxToSp(pxValue.toFloat())
    }

    /**
     * dp --> px
     *
     * @param dp DP
     * @return px
     */
    fun getDp(dp: Float): Float {
        // Uses system display metrics, not a Context's, so app-level configuration overrides are
        // ignored. Example: 10dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * sp --> px
     *
     * @param sp SP
     * @return px
     */
    fun getSp(sp: Float): Float {
        // COMPLEX_UNIT_SP also applies the user's font scale, so this can exceed getDp for the
        // same number.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * px --> dp
     *
     * @param pxValue 像素值
     * @return dp
     */
    fun pxToDp(pxValue: Float): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        // Adding 0.5 then truncating rounds to nearest for non-negative input: 45 px at density
        // 2.0 gives 22.5 + 0.5 = 23.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * px --> sp
     *
     * @param pxValue 像素值
     * @return sp
     */
    fun pxToSp(pxValue: Float): Int {
        // scaledDensity includes the font scale, so this differs from pxToDp whenever text is
        // scaled.
        val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }
}
