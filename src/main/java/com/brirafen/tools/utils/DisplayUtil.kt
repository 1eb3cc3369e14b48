/*
 * Measures the screen and switches the status bar between dark and light icons. App sizes come
 * from Resources metrics, and full sizes from the real metrics of the context's display. On older
 * MIUI builds the icon colour is set through MIUI's window flag by reflection; otherwise it is set
 * through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view. MIUI is detected from system
 * properties, read either by reflection or by running getprop.
 */
package com.brirafen.tools.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

const val SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT: Int = 0x00000010

/**
 * Runs getprop as a child process and returns the first line of its output, or an empty string
 * when starting or reading throws IOException. The finally block closes the reader again and
 * destroys the process on every path.
 */
private fun getSystemProperty(propName: String): String {
    var line = ""
    var input: BufferedReader? = null
    var p: Process? = null
    try {
        p = Runtime.getRuntime().exec("getprop $propName")
        input = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = input.readLine()
        input.close()
    } catch (ex: IOException) {
        return line
    } finally {
        try {
            input?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        p?.destroy()
    }
    return line
}

/**
 * Uses the same reflective lookup as DeviceUtil.getProperty, so any failure leaves the default as
 * the result.
 */
private fun getProperty(key: String?, def: String?): String? {
    var value: String? = def
    try {
        val spClz = Class.forName("android.os.SystemProperties")
        val method =
            spClz.getMethod("get", String::class.java, String::class.java)
        value = method.invoke(spClz, key, def) as String
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return value
}

/**
 * From API 30 the context's own display is used. A context without one throws, and the code falls
 * through to WindowManager's default display; null is returned only when no WindowManager service
 * comes back.
 */
private fun getCurrentDisplay(context: Context): Display? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            return context.display
        } catch (e: UnsupportedOperationException) {
            // A context with no display of its own, such as the application, reads the default one below.
        }
    }
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
    val wm: WindowManager? = windowManager as? WindowManager
    if (wm == null) return null
    return wm.defaultDisplay
}

private fun getRealMetrics(context: Context): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    // With no display the metrics keep their defaults, so width and height read as 0.
    getCurrentDisplay(context)?.getRealMetrics(displayMetrics)
    return displayMetrics
}

private fun getMetrics(context: Context): DisplayMetrics {
    val resources = context.resources
    return resources.displayMetrics
}

//<editor-fold desc="屏幕尺寸">
fun Context.getAppScreenHeight(): Int {
    // Resources metrics describe the app's area, which can be smaller than the real sizes read by
    // getScreenHeight and getScreenWidth.
    return getMetrics(this).heightPixels
}

fun Context.getAppScreenWidth(): Int {
    return getMetrics(this).widthPixels
}

fun Context.getScreenHeight(): Int {
    return getRealMetrics(this).heightPixels
}

fun Context.getScreenWidth(): Int {
    return getRealMetrics(this).widthPixels
}
//</editor-fold>

//<editor-fold desc="状态栏图标颜色">

/**
 * @desc:判断是否是MIUI
 */
fun isMIUI(): Boolean {
    // True if at least one of the three MIUI properties reads non-empty.
    return try {
        !(TextUtils.isEmpty(getProperty("ro.miui.ui.version.name", null)) &&
                TextUtils.isEmpty(getProperty("ro.miui.ui.version.code", null)) &&
                TextUtils.isEmpty(getProperty("ro.miui.internal.storage", null)))
    } catch (e: Exception) {
        false
    }
}

// ro.miui.ui.version.code >= 5 视为 MIUI V7 及以上
private fun isMIUIV7OrAbove(): Boolean {
    // Reads the value through getprop rather than reflection. A value such as 6 passes and 4
    // fails; a non-numeric value is logged and gives false.
    val systemProperty = getSystemProperty("ro.miui.ui.version.code")
    if (!TextUtils.isEmpty(systemProperty)) {
        try {
            val code = systemProperty.toInt()
            if (code >= 5) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}

@Deprecated(
    message = "moved to extension function",
    replaceWith = ReplaceWith("Activity.setLightStatusBars()"),
    level = DeprecationLevel.ERROR
)
/**
 * A MIUI device on Android N or lower takes only the MIUI path. Otherwise, OPPO and HUAWEI devices
 * also go through setOPPOStatusTextColor, and then the native flag is set for every device. Level
 * ERROR stops any new call from compiling.
 */
fun setDarkStatusIcon(activity: Activity?, dark: Boolean) {

    // 小米的处理方式
    if (isMIUI() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        setMiuiStatusBarDarkMode(activity, dark)
        return
    }

    if (Build.MANUFACTURER.equals("OPPO", ignoreCase = true)) {
        setOPPOStatusTextColor(activity, dark)
    }
    if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) {
        setOPPOStatusTextColor(activity, dark)
    }
    setNativeStatusIcon(activity, dark)


}

/**
 * Sets or clears MIUI's dark-mode extra flag by reflection, calling setExtraFlags(value, mask)
 * with the flag as the mask, so a value of 0 clears it. Returns false for a null activity, or when
 * any reflective step throws, as on builds without MiuiWindowManager.
 */
fun setMiuiStatusBarDarkMode(activity: Activity?, darkmode: Boolean): Boolean {
    if (activity == null) {
        return false
    }
    val clazz: Class<out Window> = activity.window.javaClass
    try {
        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
        val darkModeFlag = field.getInt(layoutParams)
        val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        if (darkmode) {
            extraFlagField.invoke(activity.window, darkModeFlag, darkModeFlag)//黑色字体
        } else {
            extraFlagField.invoke(activity.window, 0, darkModeFlag)//清除黑色字体
        }

        //设置原生状态栏图标颜色
        if (isMIUIV7OrAbove()) {
            setNativeStatusIcon(activity, darkmode)
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false
}

fun setNativeStatusIcon(activity: Activity?, bDark: Boolean) {

    if (activity == null) {
        return
    }
    // 允许绘制系统栏背景
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    val decorView = activity.window.decorView
    // Read-modify-write keeps the other visibility flags: 0 with bDark true becomes
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000), and clearing removes only that bit.
    val flag = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (bDark) {
        //黑色字体
        flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        //白色字体
        flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

}

/**
 * Applies the same flag change as setNativeStatusIcon. With lightStatusBar true, the icons turn
 * dark on a light bar.
 */
fun setOPPOStatusTextColor(activity: Activity?, lightStatusBar: Boolean) {
    if (activity == null) {
        return
    }

    activity.window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val flag = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (lightStatusBar) {
            //黑色字体
            flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            //白色字体
            flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

}
//</editor-fold>
