/*
 * Runs as an App Startup initializer after FoundationInit and sets up logging, crash capture,
 * account module config, networking and analytics for the app. create stores the Application in
 * the companion, then starts a background thread for logging, the crash handler and module config.
 * The calling thread meanwhile sets up networking, debug-only language callbacks and analytics
 * pre-init. The two paths run concurrently, so initMain cannot count on logging or crash handling
 * from initThread being ready. Full SDK init happens only when privacy consent is already
 * recorded.
 */
package com.mi.print.init

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.startup.Initializer
import com.gallanor.collect.DataCollectAgent
import com.gallanor.common_config.account.AccountManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.permission.PermissionReporter
import com.gallanor.common_config.util.MultiLanguageUtils
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.app.application as foundationApplication
import com.gallanor.foundation.file.AppFilePath
import com.gallanor.foundation.utils.PackageInfoUtils
import com.gallanor.htnetwork.ConstantNet
import com.gallanor.htnetwork.entity.AuthEntity
import com.gallanor.htnetwork.utils.NetWorkApi
import com.gallanor.log.LogUtils
import com.gallanor.log.bean.LogConfig
import com.gallanor.log.crash.CrashHandler
import com.gallanor.mibase.constant.ConstantMiBase
import com.gallanor.mibase.utils.ServerEnvironmentUtils
import com.mi.print.utils.AppInitUtils
import com.mi.print.utils.PermissionReportImpl
import com.mi.print.utils.UMPlatform
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlin.concurrent.thread

class MiHomeInit : Initializer<Unit> {

    //启动顺序排在foundationInit之后
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // App Startup runs FoundationInit.create first, so foundationApplication and
        // PackageInfoUtils are ready when create runs.
        return listOf(FoundationInit::class.java)
    }

    override fun create(context: Context) {
        // Must be set before initThread and initMain start, as both read the lateinit application.
        application = context as Application
        LogUtils.w(TAG, "create:false")
        LogUtils.w("MiPrint Open:PackageVersion:${PackageInfoUtils.getVersionName()}")
        ConstantMiBase.FLAG_ENABLED = false
        initThread()
        initMain()
    }

    private fun initThread() = thread {
        // Gives the worker thread its own Looper before anything on it runs.
        Looper.prepare()
        LogUtils.init(getLogConfig())
        // 设置线程的未捕获异常监听器
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application, logFilePath))
        initComponent()
    }

    private fun initComponent() {
        // Module config is set only when a stored user exists; with none it is skipped, while the
        // permission reporter below is still registered.
        AccountManager.getUserInfo()?.let {
            ModuleConfig.init(
                AppType.XiaoMi,
                it.id,
                AuthEntity(it.id, it.unionid, it.token)
            )
        }
        PermissionReporter.init(PermissionReportImpl())
    }

    private fun initMain() {
        // The cloud API of the chosen server environment
        NetWorkApi.initWithDefaultRequest(ConstantNet.XiaoMi.signatureConfig(ServerEnvironmentUtils.getServerType()))
        val pm = foundationApplication.packageManager
        // Flag bits come from the manifest, and FLAG_DEBUGGABLE is set only for debuggable builds.
        val applicationInfo = pm.getApplicationInfo(foundationApplication.packageName, 0)
        //本地多语言设置
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // Local language switching is hooked up only in debuggable builds.
            application.registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks)
        }
        // Pre-init runs on every start, even before consent; the full init below waits for it.
        preInitUMConfigure()
        if (AppInitUtils.isAgreePrivacy()) {
            AppInitUtils.initAll(application)
        }
    }

    private fun preInitUMConfigure() {
        //Umeng
        val pm = foundationApplication.packageManager
        val applicationInfo = pm.getApplicationInfo(foundationApplication.packageName, 0)
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            UMConfigure.setLogEnabled(true)
            DataCollectAgent.setDebugMode(true)
        }
        DataCollectAgent.init(application, UMPlatform::class.java)
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", "Umeng")
        // With manual mode, pages are reported only through explicit calls, not tracked
        // automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        MobclickAgent.setCatchUncaughtExceptions(true)
    }

    private var logConfig: LogConfig? = null

    /**
     * Built on first call and cached, so later calls return the same config object.
     */
    private fun getLogConfig(): LogConfig {
        if (logConfig == null) {
            logConfig = LogConfig(
                "MiPrint",
                logFilePath,
                false,
                5,
                3,
                5
            )
        }
        return logConfig!!
    }

    companion object {
        const val TAG = "MiHomeInit"

        /**
         * Reading this before create assigns it throws UninitializedPropertyAccessException;
         * logFilePath below is a getter, so it resolves the path again on each read.
         */
        lateinit var application: Application

        /**
         * AppFilePath.getAppExternalFilePath("log")
         */
        val logFilePath get() = AppFilePath.getAppExternalFilePath("log")
    }
}
