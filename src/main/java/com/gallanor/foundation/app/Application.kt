/*
 * Exposes app-wide facts as top-level properties read from the Application that FoundationInit
 * holds. Every getter queries it again on each read, so nothing is cached. The context property
 * prefers the top registered activity and falls back to the Application when the stack is empty.
 */
package com.gallanor.foundation.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.core.content.pm.PackageInfoCompat
import com.gallanor.foundation.FoundationInit

val application: Application
    get() = FoundationInit.application

/**
 * 获取上下文
 */
val context: Context
    get() = ActivityStack.currentActivity ?: application

/**
 * 获取包名
 */
val packageName: String
    get() = application.packageName

/**
 * app是否为dark模式
 */
val isAppDarkMode: Boolean
    get() {
        // Masking keeps only the night bits of uiMode, so a match with UI_MODE_NIGHT_YES means the
        // app's resources currently resolve to dark mode.
        val mode = application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

/**
 * app 名称
 */
val appName: String
    get() = application.applicationInfo.loadLabel(application.packageManager).toString()

/**
 * app debug模式
 */
val isAppDebug: Boolean
    get() {
        val info = application.packageManager.getApplicationInfo(application.packageName, 0)
        // Reads the installed package's debuggable flag rather than a build constant; isAppRelease
        // is its exact negation.
        return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

/**
 * app release模式
 */
val isAppRelease: Boolean
    get() {
        val info = application.packageManager.getApplicationInfo(application.packageName, 0)
        return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
    }

/**
 * 获取包信息
 */
val activitiesPackageInfo: PackageInfo
    get() {
        val pm = application.packageManager
        val packageName = application.packageName
        return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    }

/**
 * 获取App版本号
 */
val appVersionName : String
    get() {
        val pi = activitiesPackageInfo
        return pi.versionName
    }

/**
 * 获取App版本码
 */
val appVersionCode : Long
    get() {
        val pi = activitiesPackageInfo
        // PackageInfoCompat returns the combined major and minor version code as one Long on newer
        // platforms, so callers get a single value on every API level.
        return PackageInfoCompat.getLongVersionCode(pi)
    }

/**
 * The same Application, for callers that ask for it as a function.
 */
@JvmName("requireApplication")
fun getApplication(): Application = application

/** The application, as a Context. */
val appContext: Context
    get() = application

fun appContext(): Context = application
