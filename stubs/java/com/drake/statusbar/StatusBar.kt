// Stand-in for the StatusBar library (served by no registry): colours the status bar and switches
// its icons between dark and light.
package com.drake.statusbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/** Colours the status bar of the activity. */
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** Colours the status bar of the fragment's activity. */
fun androidx.fragment.app.Fragment.statusBarColor(@ColorInt color: Int) = requireActivity().statusBarColor(color)

@JvmName("statusBarColorOf")
fun statusBarColor(activity: Activity, @ColorInt color: Int) = activity.statusBarColor(color)

/** Dark status-bar icons (for a light bar) when [darkMode] is true, light icons otherwise. */
fun Activity.darkMode(darkMode: Boolean = true) {
    val decor = window.decorView
    decor.systemUiVisibility = if (darkMode) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

@JvmName("darkModeOf")
fun darkMode(activity: Activity, darkMode: Boolean) = activity.darkMode(darkMode)

/** Height of the status bar in pixels, 0 when the system does not say. */
val android.content.Context.statusBarHeight: Int
    @android.annotation.SuppressLint("DiscouragedApi", "InternalInsetResource")
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
