/*
 * Configures an activity's system bars in one of two ways. In auto mode, the status and navigation
 * bar colors come from the root view's background color. The icon style is then chosen by whether
 * that color counts as white. Otherwise, explicit color resources and icon modes are handed to
 * ImmersionBar. Full-screen window flags can be applied first in either mode.
 */
package com.gallanor.common_config.base

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.drake.statusbar.darkMode
import com.gyf.immersionbar.ImmersionBar
import com.gallanor.common_config.R
import com.gallanor.foundation.getColors
import com.gallanor.foundation.design.findRootView
import com.gallanor.foundation.other.Color

object WindowsUtil {

    /**
     * @param auto 是否自动全局配置statusBar、navigationBar
     */
    fun init(
        window:Window, activity: Activity, auto: Boolean, @ColorRes statusBarColor:Int= R.color.white,
        statusBarDark:Boolean=false, @ColorRes navigationBarColor: Int=R.color.transparent,
        navigationBarDark: Boolean=true, fullScreen:Boolean=false, light: Boolean? = null
    ) {
        // Full-screen flags are applied before the auto or manual branch and do not depend on
        // either.
        if (fullScreen) initFullScreen(window)
        if (auto) {
            // Only a ColorDrawable background yields a color; a gradient, image or missing
            // background falls back to the white resource color.
            val bgColor = ((findRootView(activity).background) as? ColorDrawable)?.color ?: getColors(R.color.white)
            val isWhite = Color.isWhiteColor(bgColor)

            // The status bar gets the same color as the background, and isWhite sets dark mode so
            // the icon style follows the background.
            com.drake.statusbar.statusBarColor(activity, bgColor)
            darkMode(activity, isWhite)

            setNavbarColor(bgColor, window)
            // In auto mode the light-navigation-bar flag follows whether the background counts
            // as white.
            setLightNavigationBar(activity, window, isWhite)

        } else {
            //  手动配置状态栏与导航栏的颜色及深浅模式
            ImmersionBar.with(activity)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(statusBarDark)
                .navigationBarColor(navigationBarColor)
                .navigationBarDarkIcon(navigationBarDark)
                .init()
        }
    }

    /**
     * setFlags with the same value and mask turns on only the fullscreen bit and leaves the other
     * window flags as they were.
     */
    fun initFullScreen(window:Window) {
        //  去掉系统状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //  设置状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    fun setLightNavigationBar(activity: Activity, window: Window, light:Boolean) {
        val oldFlag = window.decorView.systemUiVisibility
        // Only the light-navigation-bar bit changes: `or` sets it, and `and` with its inverse
        // clears it, so every other visibility bit is kept.
        val newFlag = if (light) {
            oldFlag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else oldFlag and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        activity.window.decorView.systemUiVisibility = newFlag
    }

    fun setNavbarColor(@ColorInt color: Int, window: Window) {
        // The window must draw system bar backgrounds itself, or the navigationBarColor assignment
        // has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
    }
}
