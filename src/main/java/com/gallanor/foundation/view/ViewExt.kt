/*
 * Extension helpers for views: insets access, drawing a view into a bitmap and writing it as JPEG
 * or PNG, rounded-corner clipping, a ripple foreground, faded visibility changes, an insets
 * listener, a tag-backed property delegate and throttled clicks. The faded visibility helpers
 * compare the current state first and start a 400 ms AlphaAnimation before assigning the new
 * visibility. Every click helper ends in throttleClick, which wraps the block in a
 * DelayedClickListener; the alias names add no behaviour of their own.
 */
package com.gallanor.foundation.view

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.view.View
import com.gallanor.foundation.listener.DelayedClickListener
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

val View.rootWindowInsetsCompat: WindowInsetsCompat?
    get() = ViewCompat.getRootWindowInsets(this)

val View.windowInsetsControllerCompat: WindowInsetsControllerCompat?
    get() = ViewCompat.getWindowInsetsController(this)

/**
 * Defaults to the laid-out size; before layout the width or height is 0 and Bitmap.createBitmap
 * throws IllegalArgumentException. draw renders the view and its children at that size without
 * scaling.
 */
fun View.convertToBitmap(width: Int = this.width, height: Int = this.height): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * Bitmap 转成 JPG 图片保存
 *  在工作线程中调用该方法
 */
fun Bitmap.convertToJPG(file: File): Boolean {
    // Quality 100 is the highest JPEG setting; any exception, such as a missing parent directory,
    // is caught and reported as false. use closes the buffered stream, which closes fos as well.
    return try {
        val fos = FileOutputStream(file)
        BufferedOutputStream(fos).use { bos ->
            this.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
        }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Bitmap 转成 PNG 图片保存
 *  在工作线程中调用该方法
 */
fun Bitmap.convertToPNG(file: File): Boolean{
    // Same flow as convertToJPG, but PNG is lossless, so the quality argument has no effect.
    return try {
        val fos = FileOutputStream(file)
        BufferedOutputStream(fos).use { bos ->
            this.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
        }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 设置圆角并裁剪到轮廓
 */
fun View.setRadius(radius: Float): View {
    this.outlineProvider = object : ViewOutlineProvider() {
        // The view's size is read on each outline query, so the rounding follows later resizes.
        override fun getOutline(view: View, outline: Outline) {
            // int left, int top, int right, int bottom, float radius
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without this the outline only shapes the shadow, and content would not be clipped to the
    // rounded corners.
    clipToOutline = true
    return this
}

/**
 * 适用于需要添加水波纹的普通自定义View
 * 为你的 view 添加水波纹
 */
fun View.rippleForeground(){
    val attrs = intArrayOf(android.R.attr.selectableItemBackground)
    val typedArray: TypedArray = this.context.obtainStyledAttributes(attrs)
    // The drawable is taken out before recycle, so recycling the TypedArray leaves it usable.
    val backgroundResource = typedArray.getDrawable(0)
    typedArray.recycle()
    this.foreground = backgroundResource
}

/**
 * 带渐变动画的显示隐藏：
 * 1、重复设置同一状态不做任何处理
 * 2、VISIBLE 渐显
 * 3、INVISIBLE、GONE 渐隐
 */
var View.alphaVisibility: Int
    get() = this.visibility
    set(visibility) {
        if (this.visibility == visibility) {
            return //不变更相当于未做任何响应保证动画无意外
        }
        // Values other than these three constants start no animation but are still assigned below.
        when (visibility) {
            View.VISIBLE -> {
                val animation: Animation = AlphaAnimation(0f, 1f)
                animation.duration = 400
                this.startAnimation(animation)
            }
            View.INVISIBLE, View.GONE -> {
                val animation: Animation = AlphaAnimation(1f, 0f)
                animation.duration = 400
                this.startAnimation(animation)
            }
        }
        this.visibility = visibility
    }

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toInvisible() {
    visibility = View.INVISIBLE
}

fun View.toGone() {
    visibility = View.GONE
}

/**
 * Fixed-target forms of alphaVisibility; each returns early when the view is already in the target
 * state.
 */
fun View.toAlphaVisible() {
    if (visibility != View.VISIBLE) {
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.duration = 400
        this.startAnimation(animation)
        visibility = View.VISIBLE
    }
}

fun View.toAlphaInvisible() { //不会隐藏，并且有渐隐效果
    if (visibility != View.INVISIBLE) {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 400
        this.startAnimation(animation)
        visibility = View.INVISIBLE
    }
}

fun View.toAlphaGone() {
    if (visibility != View.GONE) {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 400
        startAnimation(animation)
        visibility = View.GONE
    }
}

/**
 * 通过 ViewCompat 设置 WindowInsets 监听
 */
fun View.doOnApplyWindowInsets(action: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    // Whatever action returns is what the listener hands back, so the caller decides which insets
    // are consumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> action(view, insets) }
}

/*--------------------------------------- view特性委托 ------------------------------------------*/

fun <T : Any?> viewTags(key: Int) = object : ReadWriteProperty<View, T> {  // 好处在于意义更明确，坏处在于 Key 要在外面定义
    // T is erased, so this cast checks nothing; a tag of the wrong type, or a missing tag for a
    // non-null T, fails only where the value is used.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: View, property: KProperty<*>) = thisRef.getTag(key) as T

    // setTag with an int key expects an application resource id and throws
    // IllegalArgumentException for other keys.
    override fun setValue(thisRef: View, property: KProperty<*>, value: T) = thisRef.setTag(key, value)
}

/**
 * Click handling that drops repeated clicks within [interval] ms (500 by default). The other
 * click helpers below are names for the same.
 */
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) =
    setOnClickListener(DelayedClickListener({ block(it) }, interval.toInt()))

/**
 * Each view gets its own DelayedClickListener instance with the 500 ms default.
 */
fun throttleClick(vararg views: View, block: (View) -> Unit) = views.forEach { it.throttleClick(block = block) }

fun View.click(block: (View) -> Unit) = throttleClick(block = block)

fun View.singleClick(block: (View) -> Unit) = throttleClick(block = block)

fun View.onSingleClick(block: (View) -> Unit) = throttleClick(block = block)

fun View.clickNoRepeat(block: (View) -> Unit) = throttleClick(block = block)

fun View.clickWithInterval(block: (View) -> Unit) = throttleClick(block = block)

fun View.clickWithTrigger(block: (View) -> Unit) = throttleClick(block = block)

fun View.noDoubleClick(block: (View) -> Unit) = throttleClick(block = block)

fun View.setOnClick(block: (View) -> Unit) = throttleClick(block = block)

/**
 * The only alias that forwards a custom interval; the other click aliases use 500 ms.
 */
fun View.intervalClick(interval: Long, block: (View) -> Unit) = throttleClick(interval, block)

fun setOnIntervalClick(view: View, block: (View) -> Unit) = view.throttleClick(block = block)

/**
 * These visibility aliases set the value directly with no fade, unlike the toAlpha functions.
 */
fun View.visible() = toVisible()

fun View.show() = toVisible()

fun View.visibilityVisible() = toVisible()

fun View.invisible() = toInvisible()

fun View.gone() = toGone()

fun View.hide() = toGone()

fun View.visibilityGone() = toGone()
