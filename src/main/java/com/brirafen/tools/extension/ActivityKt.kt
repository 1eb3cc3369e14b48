/*
 * Extension helpers for Android contexts, activities and fragments that read intent extras and
 * fragment arguments lazily, show toasts from any thread, and control system bars and the soft
 * keyboard. Most bar and keyboard helpers go through controller(), the window's insets controller,
 * or through windowInsets(), the decor view's current root insets, which can be null. When there
 * are no insets, each reader falls back to a fixed answer. Bar heights come either from live
 * insets or, in the "Immediate" variants, from framework dimension resources, and the padding
 * helpers combine both sources.
 */
package com.brirafen.tools.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.brirafen.tools.utils.LOG

/**
 * Written by showOnceShortToast, which keeps the last short toast here so that the next call can
 * cancel it.
 */
var toast: Toast? = null

// 状态栏的insets类型
val statusBars = WindowInsetsCompat.Type.statusBars()

// 导航栏的insets类型
val navigationBars = WindowInsetsCompat.Type.navigationBars()

// 系统栏的insets类型
val systemBars = WindowInsetsCompat.Type.systemBars()

// 软键盘的insets类型
val ime = WindowInsetsCompat.Type.ime()

/**
 * 通过LifecycleOwner接口，获取Context的方法
 *
 */
fun LifecycleOwner.getContext(): Context {
    // requireContext throws if the fragment is not attached, and any owner that is neither a
    // Fragment nor a FragmentActivity makes the cast throw ClassCastException.
    return if (this is Fragment) {
        this.requireContext()
    } else {
        this as FragmentActivity
    }
}

/**
 * Any context that is not a ComponentActivity, such as an application context, yields null.
 */
fun Context.getLifecycle(): Lifecycle? {
    return if (this is ComponentActivity) {
        this.lifecycle
    } else {
        null
    }
}

fun Context.getNavigationBarHeightImmediate(): Int {
    // The id is looked up in the system resources but resolved against this context's resources.
    // This reads the configured bar height even when the bar is hidden or insets have not yet been
    // dispatched.
    val resourceId =
        Resources.getSystem()
            .getIdentifier("navigation_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * Any exception is logged and the method returns 0, and a missing resource id also leaves the
 * result at 0.
 */
@SuppressLint("InternalInsetResource")
fun Context.getStatusBarHeightImmediate(): Int {
    var statusHeight = 0
    try {
        // 从中获取ID
        val systemResourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        if (systemResourceId > 0) {
            // 应用内的高度
            val selfHeight = resources.getDimensionPixelSize(systemResourceId)
            // 系统的高度
            val systemHeight = Resources.getSystem().getDimensionPixelSize(systemResourceId)
            // 如果系统的高度不小于应用内的高度，且系统版本低于Android 10
            statusHeight = if (systemHeight >= selfHeight && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                systemHeight
            } else {
                // 密度比例
                val scaleNumber = resources.displayMetrics.density
                // 系统密度
                val systemDensity = Resources.getSystem().displayMetrics.density
                // app密度
                val selfDensity = scaleNumber

                // 选择density 用系统的的比例，乘以以dp为单位的状态栏高度，除以设备的density
                val pxHeightFloat = selfHeight * systemDensity / selfDensity
                // This rounds half away from zero, so 65.5 becomes 66 and -65.5 becomes -66.
                val pxHeightRound = (if(pxHeightFloat>=0) ( pxHeightFloat + 0.5f ) else (pxHeightFloat - 0.5f)).toInt()
                pxHeightRound
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LOG.d("getStatusBarHeight Exception = $e")
    }
    LOG.d("getStatusBarHeight = $statusHeight")
    return statusHeight
}

/**
 * Nothing is read until first access. A missing extra, a null extra or a value whose runtime type
 * is not T yields defaultValue, and reified T is what makes the is check possible.
 */
inline fun <reified T> Activity.getValue(label: String, defaultValue: T? = null) = lazy {
    val value = intent?.extras?.get(label)
    if (value is T) value else defaultValue
}

/**
 * With no matching extra and no default, first access throws IllegalArgumentException, with the
 * key as its message.
 */
inline fun <reified T : Any> Activity.getValueNonNull(label: String, defaultValue: T? = null) = lazy {
    intent?.extras?.get(label) as? T ?: defaultValue ?: throw IllegalArgumentException(label)
}

/**
 * 隐藏系统界面
 *
 */
fun Activity.hideSystemUI() {
    // 1.允许界面进一步占用系统空间
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // 2.隐藏系统栏（状态栏和导航栏）
    controller()?.apply {
        // Hidden bars reappear on a swipe from the edge and then hide again by themselves.
        hide(systemBars)
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * 将状态栏设置为透明
 *
 */
fun Activity.immerseBar() {
    // 1.允许界面进一步占用系统空间
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // 2.设置状态栏透明
    window.statusBarColor = Color.TRANSPARENT

    // 3.设置状态栏为浅色外观（深色图标）
    setLightStatusBars(true)
}

/**
 * The work is posted to the content view's queue, so the insets are read after the view has been
 * attached. Only the bottom padding is replaced, and nothing changes while the navigation bar
 * reports as hidden.
 */
fun Activity.immersionNavigationBarAddPadding() {
    // 获取内容根布局
    val rootView: FrameLayout? = findViewById(Window.ID_ANDROID_CONTENT)
    rootView?.post {
        if (navigationBarIsVisible()) {
            // 获取到的高度为0时，使用资源中的导航栏高度
            val nbHeight = if (getNavigationBarHeight() == 0) {
                getNavigationBarHeightImmediate()
            } else {
                getNavigationBarHeight()
            }
            rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, nbHeight)
        }
    }
}

/**
 * The status bar height goes into the top padding. A view with a fixed positive height also grows
 * by that amount, so its content keeps its room: for example, 56 px with a 72 px bar becomes 128
 * px. Heights of zero or less, such as match_parent and wrap_content, are left unchanged.
 */
fun Activity.immersionStatusBarAddPadding(targetView: View?) {
    targetView?.run {
        // 获取状态栏高度
        val statusBarHeight = context.getStatusBarHeightImmediate()
        // 判断用户是否设定了控件的高度
        val layoutParams = this.layoutParams
        layoutParams?.run {
            val height = this.height
            // 用户设定了高度，则作为所作容器的origin height，在用户设置的高度上加上需要增加的间隔
            if (height > 0) {
                this.height = height + statusBarHeight
                targetView.layoutParams = this
            }
        }

        // 设置该控件的上间距
        this.setPadding(this.paddingLeft, statusBarHeight, this.paddingRight, this.paddingBottom)
    }
}

/**
 * 检查Activity是否可以更新，加载图片的时候如果Activity已经被销毁，会导致crash
 *
 */
fun Context.isAvailable(): Boolean {
    // Plain Activity subclasses and non-activity contexts always count as available.
    if (this is FragmentActivity) {
        if (isDestroyed || isFinishing) return false
    }
    return true
}

/**
 * Activity或者Fragment弹出一个较长时间的提示信息的Toast
 *
 */
fun Context.showLongToast(message: String) {
    //UI线程中
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        // On the main thread the toast is shown synchronously.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    } else {
        // Off the main thread, the toast is posted to the main Looper and this call returns at once.
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
    }
}

/**
 * Cancelling the previous toast first makes rapid calls replace each other instead of queueing up,
 * and any failure is only printed.
 */
private fun showOnceShortToast(context: Context, message: String) {
    try {
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showOnceToast(message: String) {
    //UI线程中
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        showOnceShortToast(this, message)
    } else {
        // Posting keeps the show step, including the shared toast field, on the main thread.
        Handler(Looper.getMainLooper()).post { showOnceShortToast(this, message) }
    }
}

/**
 * Activity或者Fragment弹出一个短时间提示信息的Toast
 */
fun Context.showShotToast(message: String) {
    //UI线程中
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }
}


/**
 * 显示键盘
 *
 */
fun Activity.showSoftKeyboard(view: View?) {
    // 1.使某个view获取焦点
    view?.requestFocus()
    // 2.显示键盘
    controller()?.show(ime)
}

/**
 * This undoes hideSystemUI's layout flag and bar hiding, but the swipe behaviour set there stays
 * in place.
 */
fun Activity.showSystemUI() {
    // 1.限制界面进一步占用系统空间
    WindowCompat.setDecorFitsSystemWindows(window, true)

    // 2.显示系统栏
    controller()?.run {
        show(systemBars)
    }
}

/**
 * This works like the Activity version but reads the fragment's arguments bundle, and a missing
 * bundle falls back to defaultValue.
 */
inline fun <reified T> Fragment.getValue(label: String, defaultValue: T? = null) = lazy {
    val value = arguments?.get(label)
    if (value is T) value else defaultValue
}

/**
 * A missing bundle, a missing key or a wrong type with no default throws IllegalArgumentException
 * on first access.
 */
inline fun <reified T : Any> Fragment.getValueNonNull(label: String, defaultValue: T? = null) = lazy {
    arguments?.get(label) as? T ?: defaultValue ?: throw IllegalArgumentException(label)
}

// 只能在Activity中使用
fun Activity.controller(): WindowInsetsControllerCompat? {
    // 1.获取WindowInsetsController对象
    return WindowCompat.getInsetsController(window, window.decorView)
}

/**
 * 获取WindowInsetsCompat对象
 *
 */
fun Activity.windowInsets(): WindowInsetsCompat? {
    // 1.获取WindowInsetsCompat对象
    return ViewCompat.getRootWindowInsets(window.decorView)
}

/**
 * 获取导航栏高度
 *
 */
fun Activity.getNavigationBarHeight(): Int {
    // 1.获取系统栏的位置
    return windowInsets()?.getInsets(navigationBars)?.bottom ?: 0
}

/**
 * The result is 0 whenever the root insets are unavailable, for example before the decor view is
 * attached.
 */
fun Activity.getSoftKeyboardHeight(): Int {
    // 1.获取键盘的位移
    return windowInsets()?.getInsets(ime)?.bottom ?: 0
}

/**
 * 获取状态栏高度
 *
 */
fun Activity.getStatusBarHeight(): Int {
    // 1.获取状态栏位置
    return windowInsets()?.getInsets(statusBars)?.top ?: 0
}

/**
 * 隐藏导航栏
 *
 */
fun Activity.hideNavigationBar() {
    controller()?.run {
        //1.隐藏导航栏
        hide(navigationBars)
    }
}

/**
 * 隐藏虚拟键盘
 *
 */
fun Activity.hideSoftKeyboard() {
    // 1.隐藏键盘
    controller()?.hide(ime)
}

/**
 * 隐藏状态栏
 *
 */
fun Activity.hideStatusBar() {
    controller()?.run {
        // 1.隐藏状态栏
        hide(statusBars)
    }
}

/**
 * 判断是否是深色模式
 *
 */
fun Context.isDarkMode(): Boolean {
    // The mask isolates the night bits, so an undefined night mode counts as not dark.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 判断导航栏是否可见
 *
 */
fun Activity.navigationBarIsVisible(): Boolean {
    // 1.判断导航栏是否可见，获取为null时默认true
    return windowInsets()?.isVisible(navigationBars) ?: true
}

fun Activity.setLightNavigationBars(isLight: Boolean) {
    controller()?.apply {
        // Setting true asks for dark navigation bar icons, which suit a light background.
        isAppearanceLightNavigationBars = isLight
    }
}

fun Activity.setLightStatusBars(isLight: Boolean) {
    controller()?.apply {
        // Setting true asks for dark status bar icons, which suit a light background.
        isAppearanceLightStatusBars = isLight
    }
}

/**
 * 显示导航栏
 *
 */
fun Activity.showNavigationBar() {
    controller()?.run {
        show(navigationBars)
    }
}

fun Activity.showStatusBar() {
    controller()?.run {
        show(statusBars)
    }
}

/**
 * When no insets are available the keyboard counts as hidden, while the bar checks count the bars
 * as visible.
 */
fun Activity.softKeyboardIsVisible(): Boolean {
    // 1.判断键盘是否存在
    return windowInsets()?.isVisible(ime) ?: false
}

/**
 * 判断状态栏是否可见
 *
 */
fun Activity.statusBarIsVisible(): Boolean {
    // 1.判断状态栏是否可见，null时默认true
    return windowInsets()?.isVisible(statusBars) ?: true
}
