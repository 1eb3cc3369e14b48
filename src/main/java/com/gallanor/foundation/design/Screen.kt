/*
 * Screen and view helpers that read screen metrics from the application's resources and display,
 * take snapshots of an activity's decor view, detect a navigation bar, switch orientation and find
 * root views. Screen width and height come from displayMetrics, so they follow the current
 * orientation, and the snapshot functions crop to them. Navigation-bar height is reported only
 * when checkDeviceHasNavigationBar agrees; that check blends a framework flag with a system
 * property. The root-view helpers throw through error() rather than return null.
 */
package com.gallanor.foundation.design

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gallanor.foundation.app.getApplication
import java.lang.reflect.Method

/**
 * 判断当前设备是不是平板
 * @return 屏幕尺寸类别为 large 及以上就是平板
 */
fun isPad(): Boolean {
    // The screen size class does not change with orientation.
    return (getApplication().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * 判断当前设备是不是全面屏手机
 * @return 屏幕高度整除宽度大于 1
 */
fun isFullScreenPhone(): Boolean {
    // Integer division: 2340/1080 gives 2, so true; 1920/1080 gives 1, so false; in landscape the
    // quotient is 0, so false.
    return getApplication().resources.displayMetrics.heightPixels / getApplication().resources.displayMetrics.widthPixels > 1
}

fun getScreenWidth(): Int {
    return getApplication().resources.displayMetrics.widthPixels
}

fun getScreenHeight(): Int {
    return getApplication().resources.displayMetrics.heightPixels
}


fun setLayoutWidth(view: View, width: Int) {
    val params = view.layoutParams
    params.width = width
    view.layoutParams = params
}

/**
 * Both sides take the one value, so the view becomes a square of that size.
 */
fun setLayoutWidthHeight(view: View, width: Int) {
    val params = view.layoutParams
    params.width = width
    params.height = width
    view.layoutParams = params
}

fun snapShotWithStatusBar(activity: Activity): Bitmap? {
    var bmp: Bitmap? = null
    val view: View = activity.window.decorView
    // The drawing cache must be enabled and built before drawingCache is read; it is destroyed
    // after the crop so the cache does not stay held.
    view.isDrawingCacheEnabled = true
    view.buildDrawingCache()
    bmp = Bitmap.createBitmap(
        view.drawingCache,
        0,
        0,
        getScreenWidth(),
        getScreenHeight()
    )
    view.destroyDrawingCache()
    return bmp
}

fun snapShotWithoutStatusBar(activity: Activity): Bitmap? {
    var bmp: Bitmap? = null

    val view: View = activity.window.decorView
    view.isDrawingCacheEnabled = true
    view.buildDrawingCache()

    val bmp1 = view.drawingCache
    val frame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(frame)

    // The top of the visible display frame is the height above the app window, used here as the
    // status bar height.
    val statusBarHeight = frame.top

    // Starts the crop that many pixels down: with a 2340 screen and a top of 80, the bitmap is
    // 2260 high.
    bmp = Bitmap.createBitmap(
        bmp1, 0, statusBarHeight, getScreenWidth(),
        getScreenHeight() - statusBarHeight
    )
    view.destroyDrawingCache()
    return bmp
}


/**
 * 比较屏幕可用尺寸与真实尺寸的高度判断底部导航栏是否显示
 * @param activity 哪个activity
 * @return 导航栏是否显示
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun isNavigationBarShow(activity: Activity): Boolean {
    val display: Display = activity.windowManager.defaultDisplay
    val size = Point()
    val realSize = Point()

    // getSize leaves out system decorations while getRealSize includes them, so a bottom bar makes
    // the heights differ, e.g. 2214 against 2340 gives true.
    display.getSize(size)
    display.getRealSize(realSize)

    return realSize.y != size.y
}

/**
 * 导航栏高度 ,多种版本机型兼容问题,实际使用需耐心留意
 * @param context 上下文
 * @return 导航栏高度
 */
fun getNavigationBarHeight(context: Context): Int {
    ViewConfiguration.get(context).hasPermanentMenuKey()
    KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

    // The framework dimen navigation_bar_height is looked up by name and read only when a bar is
    // detected; otherwise the result is 0.
    return if (checkDeviceHasNavigationBar(context)) {
        val resources = context.resources
        resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"))
    } else {
        0
    }
}

/**
 * 判断设备是否存在虚拟NavigationBar
 * @param context  上下文
 * @return 是否存在虚拟NavigationBar
 */
fun checkDeviceHasNavigationBar(context: Context): Boolean {
    var result = false

    val resources = context.resources
    // The framework boolean is the default answer and stays false when the resource is absent (id
    // 0).
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    var hasNav = false

    if (id > 0) {
        hasNav = resources.getBoolean(id)
    }
    try {
        // SystemProperties is read by reflection; any failure, including a null or non-String
        // result, lands in the catch.
        val systemPropertiesClass: Class<*> = Class.forName("android.os.SystemProperties")
        val m: Method = systemPropertiesClass.getMethod("get", String::class.java)
        val navBarOverride: String = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String

        // A property of "1" forces false and "0" forces true; any other value keeps the framework
        // default.
        result = if ("1" == navBarOverride) {
            false
        } else if ("0" == navBarOverride) {
            true
        } else {
            hasNav
        }
    } catch (e: Exception) {
        result = hasNav
    }

    return result
}

//region Activity
val Activity.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
val Activity.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Passing false requests portrait rather than clearing the request; setPortrait(false) likewise
 * requests landscape.
 */
fun Activity.setLandscape(value: Boolean) {
    requestedOrientation =
        if (value) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun Activity.setPortrait(value: Boolean) {
    requestedOrientation =
        if (value) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

/**
 * Throws IllegalArgumentException when no view in the activity has this id.
 */
fun <V : View> Activity.requireViewByIdCompat(@IdRes id: Int): V {
    return ActivityCompat.requireViewById(this, id)
}
//endregion

//region Views
fun <V : View> View.requireViewByIdCompat(@IdRes id: Int): V {
    return ViewCompat.requireViewById(this, id)
}
//endregion

//region Fragments
val Fragment.isLandscape: Boolean
    get() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
val Fragment.isPortrait: Boolean
    get() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * With no attached activity this does nothing.
 */
fun Fragment.setLandscape(value: Boolean) {
    activity?.let {
        it.requestedOrientation =
            if (value) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Fragment.setPortrait(value: Boolean) {
    activity?.let {
        it.requestedOrientation =
            if (value) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
//endregion

//region Dialogs
/**
 * 找到根视图
 *
 * @param [activity]
 * @return [View]
 */
fun findRootView(activity: Activity): View {
    // Only a content view with exactly one child yields a root; zero or several children throw
    // IllegalStateException.
    val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        ?: error("Activity has no content view")
    return when (contentView.childCount) {
        0 -> error("Content view has no children. Provide root view explicitly")
        1 -> contentView.getChildAt(0)
        else -> error("More than one child view found in Activity content view")
    }
}

/**
 * 通过 viewBinding 获取根视图
 * @receiver DialogFragment
 * @return View
 */
fun DialogFragment.getRootView(viewBindingRootId: Int): View {
    // The dialog exists only once onCreateDialog has run, so calling this earlier throws.
    val dialog = dialog ?: error("DialogFragment doesn't have dialog. Use viewBinding delegate after onCreateDialog")
    return (dialog.window ?: error("Fragment's Dialog has no window"))
        .decorView
        .let {
            // An id of 0 returns the decor view itself; any other id must match a view inside it,
            // or the lookup throws.
            if (viewBindingRootId != 0) it.requireViewByIdCompat<View>(viewBindingRootId) else it
        }
}
//endregion
