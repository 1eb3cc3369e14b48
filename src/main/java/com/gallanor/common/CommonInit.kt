/*
 * Registers an androidx.startup initializer that runs after FoundationInit, but its create only
 * logs the tag. ARouter setup lives in initARouter, which initMain calls, and turns on ARouter
 * logging and debug mode only when the installed app is debuggable.
 */
package com.gallanor.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.app.application
import com.gallanor.log.LogUtils
import kotlin.concurrent.thread

@Deprecated("暂时不使用,请查看：FoundationInit::class")
class CommonInit : Initializer<Unit> {
    private val TAG: String = "CommonInit"

    /**
     * ARouter
     */
    private fun initARouter() {
        val packageManager: PackageManager = application.packageManager
        // 仅在可调试包中开启 ARouter 日志与调试
        if (packageManager.getApplicationInfo(application.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        // ARouter expects openLog and openDebug to be called before init, so these steps keep that
        // order.
        ARouter.init(application)
    }

    override fun create(context: Context) {
        LogUtils.d(TAG, "create")
    }

    @Suppress("Unused")
    private fun initIO(context: Context) = thread {}

    @Suppress("Unused")
    private fun initMain(context: Context) {
        initARouter()
    }

    /**
     * androidx.startup runs each listed initializer's create before this one's, so FoundationInit,
     * which the application reference here comes from, is set up first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FoundationInit::class.java
        )
    }
}
