/*
 * Uses reflection on framework internals. One method resets the screen orientation stored in an
 * activity's private ActivityInfo to unspecified. The other reads the activity's window theme
 * attributes and asks the framework whether they describe a translucent or floating window. Every
 * exception is swallowed, so a failure leaves the orientation untouched or yields false.
 */
package com.brirafen.tools.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray

object Android8Utils {
    /**
     * 将屏幕方向重置为未指定
     */
    @JvmStatic
    fun fixOrientation(activity: Activity?) {
        try {
            val field =
                Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: Any? = field[activity]
            (o as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    /**
     * 检查是否是透明主题
     */
    @JvmStatic
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        var ta: TypedArray? = null
        try {
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
            ta = activity.obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", *arrayOf<Class<*>>(
                    TypedArray::class.java
                )
            )
            m.isAccessible = true
            // A null receiver is passed because the looked-up method is static; any failure before
            // this point keeps the result false.
            isTranslucentOrFloating = (m.invoke(null, ta) as Boolean)
            m.isAccessible = false
        } catch (e: Exception) {
        } finally {
            ta?.recycle()
        }
        return isTranslucentOrFloating
    }
}
