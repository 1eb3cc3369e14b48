/*
 * Collects extensions for views and small values: count formatting with a "w" suffix for
 * ten-thousands, visibility toggles, click throttling, touch-area expansion, rounded outlines and
 * window-insets handling. The insets helpers record a view's original padding and height once and
 * hand them to the callback on each insets pass. Click throttling keeps a per-view timestamp
 * inside each listener but one process-wide hash of the last clicked view.
 */
package com.brirafen.tools.extension

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.view.TouchDelegate
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * desc: view 的一些自定义扩展实现
 */

/**
 * int 转换为字符串 如 10000w
 */
fun Int.convert(): String {
    // Values up to 9999 print as is; larger ones divide by 10000 and keep at most two decimals,
    // e.g. 12345 becomes "1.23w" and 20000 becomes "2.0w".
    if (this > 0) {
        return if (this > 9999) {
            val list = (this * 1.0f / 10000f).toString().split(".")
            var decimalPart = list[1]
            val integerPart = list[0]
            if (decimalPart.length > 2) {
                decimalPart = decimalPart.substring(0, 2)
            }
            integerPart + "." + decimalPart + "w"
        } else {
            this.toString()
        }
    } else {
        return "0"
    }
}

/**
 * int转换为字符串，整数部分不足4位时最多显示4位数字 如9999w
 */
fun Int.convertDisplay(): String {
    if (this > 0) {
        return if (this > 9999) {
            val list = (this * 1.0f / 10000f).toString().split(".")
            val integerPart = list[0]
            val decimalPart = list[1]
            // An integer part of four or more digits is kept whole with no decimals, e.g. 12345678
            // gives "1234w".
            if (integerPart.length >= 4) {
                integerPart + "w"
            } else {
                // Integer and decimal digits together are capped at four, e.g. 123456 gives
                // "12.3456", min = 2, so "12.34w".
                val min = Math.min(4 - integerPart.length, decimalPart.length)
                val builder = StringBuilder()
                if (min > 0) {
                    for (i in 0 until min) {
                        builder.append(decimalPart[i])
                    }
                    // Trailing zeros are stripped: 100000 gives "10.0", the kept "0" is removed
                    // and the result is "10w".
                    for (i in builder.length - 1 downTo 0) {
                        if ("0" == builder[i].toString()) {
                            builder.deleteCharAt(i)
                        } else {
                            break
                        }
                    }
                }
                return if (builder.isNotEmpty()) {
                    integerPart + "." + builder + "w"
                } else {
                    integerPart + "w"
                }
            }
        } else {
            this.toString()
        }
    } else {
        return "0"
    }
}

/**
 * Hiding here uses GONE, while visible(Boolean) below uses INVISIBLE and keeps the layout space.
 */
fun View.show(show: Boolean): Boolean {
    if (show) visible() else gone()
    return show
}

fun <T> List<T>?.isNotNullAndNotEmpty(): Boolean = this != null && this.isNotEmpty()

fun View.invisible(): Unit {
    this.visibility = View.INVISIBLE
}

fun View?.letInvisible() {
    if (this == null) return
    visibility = View.INVISIBLE
}

fun View.visible(): Unit {
    visibility = View.VISIBLE
}

fun View?.letVisible() {
    if (this == null) return
    // Writes only on change, skipping a redundant visibility set.
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

fun View.gone(): Unit {
    this.visibility = View.GONE
}

fun View?.letGone() {
    if (this == null) return
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

fun View.visible(visible: Boolean): Boolean {
    if (visible) visible() else invisible()
    return visible
}

/**
 * multiView that can click one at the same time
 */
fun multiViewOnClickListener(viewArray: Array<View>, action: (View) -> Unit) {
    for (v in viewArray) {
        v.throttleFirst(listener = action)
    }
}

fun List<String>.getItemIndex(item: String): Int {
    this.forEachIndexed { index, string ->
        if (string == item) {
            return index
        }
    }
    // Also returned when item is absent, the same as a match at the first position.
    return 0
}

fun Int.addZero(): String {
    return if (this >= 10) this.toString() else "0$this"
}

/**
 * Uses measured size and window coordinates; the result is never null despite the nullable type.
 */
fun View.getViewRectF(): RectF? {
    val w = this.measuredWidth
    val h = this.measuredHeight
    val location = IntArray(2)
    this.getLocationInWindow(location)
    val rectF = RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + w).toFloat(),
        (location[1] + h).toFloat()
    )
    return rectF
}

/**
 * 记录 View 初始的高度和内边距，每次应用 window insets 时把它们连同 insets 一起回调给 f
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsetsCompat, InitialHeightAndPadding) -> Unit) {
    // Captured once before the listener is set, so every insets pass sees the original values even
    // if the callback changes padding.
    val initialHeightAndPadding = recordInitialHeightAndPaddingForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        f(v, insets, initialHeightAndPadding)
        insets
    }
    requestApplyInsetsWhenAttached()
}

// Record View's initial heights and paddings.
private fun recordInitialHeightAndPaddingForView(view: View): InitialHeightAndPadding {
    // Reads layoutParams.height, so the view needs layout params when this runs.
    return InitialHeightAndPadding(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom,
        view.layoutParams.height
    )
}

/**
 * 始终在 View 附加到窗口后请求申请 insets。
 * Make sure we request a new window insets pass when the View is attached to the window.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (ViewCompat.isAttachedToWindow(this)) {
        // We're already attached, just request as normal
        ViewCompat.requestApplyInsets(this)
    } else {
        // We're not attached to the hierarchy, add a listener to request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first so the request fires only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * 设置圆角View x,y轴上的半径
 *
 * @param radius 圆角半径
 */
fun View.setRoundRect(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Uses the view's size at the time the outline is computed.
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
        }
    }
    clipToOutline = true
}

fun View.throttleFirst(delayTime: Long = 500L, listener: (View) -> Unit) {
    var lastClickTime: Long = 0
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        val hashCode = it.hashCode()
        // Clicks at 0, 300 and 600 ms on one view: only the first fires, because lastClickTime
        // updates even on blocked clicks, so steady tapping stays throttled.
        if ((currentTime - lastClickTime >= delayTime) || hashCode != lastHashCode) {
            listener(it)
        }
        lastHashCode = hashCode
        lastClickTime = currentTime
    }
}

/**
 * Shared by every throttleFirst listener, holding the hash of the view clicked last anywhere.
 */
private var lastHashCode = 0

fun View.expandTouchArea(size: Int) {
    // The parent must be a View or the cast throws; posting defers reading the hit rect until the
    // parent's queue runs the block.
    val parentView = parent as View
    parentView.post {
        val rect = Rect()
        getHitRect(rect) // 获取到可点击的 view 的 hit rect
        // 设置上、下、左、右要扩展的 size
        with(rect) {
            top -= size
            bottom += size
            left -= size
            right += size
        }
        // 注意第一个参数，扩展过后的区域
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun String?.toSafeInt(): Int {
    return try {
        // Null and unparsable text such as "12a" both yield 0.
        this?.toInt() ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
