/*
 * Measures, watches and toggles the soft keyboard in two ways. observeKeyboard adds a global
 * layout listener to the activity's decor view. It takes the keyboard height as the decor height
 * minus the visible display frame and the status and navigation bar resource heights, and reports
 * only changes. The EditText members read and drive the IME through root window insets and the
 * insets controller instead, while the View show and hide pair goes through InputMethodManager.
 */
package com.gallanor.foundation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 计算键盘高度，无法获取 insets 时返回 -1
 */
val EditText.keyboardHeight: Int
    get() = ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.ime())
        ?.bottom ?: -1

/**
 * 观察软键盘的弹起或关闭，高度变化时回调
 */
fun observeKeyboard(activity: Activity, listener: (keyboardHeight: Int) -> Unit) {
    val decorView = activity.window.decorView //视图最顶层布局
    // Starts at -1 so the first layout pass always reports, unless the computed height is itself
    // -1.
    var lastHeight = -1
    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val displayHeight = rect.height() //屏幕显示高度
        val hasNotchInScreen = getNavBarHeight(activity) + getStatusBarHeight(activity)
        // Example: decor 2400, visible frame 1400, nav bar 120 and status bar 80 give 2400 - 1400
        // - 200 = 800 pixels.
        val keyboardHeight = decorView.height - displayHeight - hasNotchInScreen

        if (lastHeight != keyboardHeight) {
            listener(keyboardHeight)
        }
        lastHeight = keyboardHeight
    }
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
private fun getStatusBarHeight(activity: Activity): Int {
    val resources: Resources = activity.resources
    //获取status_bar_height资源的ID
    val resourceId =
        resources.getIdentifier("status_bar_height", "dimen", "android")
    //根据资源ID获取响应的尺寸值
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * 底部导航栏高度，资源不存在时返回 0
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
private fun getNavBarHeight(activity: Activity): Int {
    val resources = activity.resources
    // getIdentifier returns 0 when the system defines no such dimen.
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    //根据资源ID获取响应的尺寸值
    return if (id != 0) {
        resources.getDimensionPixelSize(id)
    } else {
        0
    }
}

/**
 * 显示键盘
 */
fun View.showKeyboard() {
    // The as? cast yields null when the service is not an InputMethodManager, and the call is then
    // skipped.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, 0)
}

/**
 * 隐藏键盘
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

/*--------------------------------------- WindowInsets 方式 ------------------------------------------*/

/**
 * 键盘是否展示
 */
val EditText.isKeyboardVisible: Boolean
    get() = ViewCompat.getRootWindowInsets(this)
        ?.isVisible(WindowInsetsCompat.Type.ime()) == true

/**
 * 展示键盘
 */
fun EditText.showKeyboard() = ViewCompat.getWindowInsetsController(this)
    ?.show(WindowInsetsCompat.Type.ime())

/**
 * 隐藏键盘
 */
fun EditText.hideKeyboard() = ViewCompat.getWindowInsetsController(this)
    ?.hide(WindowInsetsCompat.Type.ime())

/**
 * 状态切换
 */
fun EditText.toggleKeyboard() =
    if (ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
        // On an EditText receiver the EditText overloads are chosen over the View ones, so
        // toggling goes through the insets controller, not InputMethodManager.
        hideKeyboard()
    } else {
        showKeyboard()
    }
