/*
 * Jetpack App Startup initializer that stores the Application, registers the activity lifecycle
 * callback and starts logging to a folder under the app's external files. It declares no
 * dependencies, so no other initializer has to run before it.
 */
package com.gallanor.foundation

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.gallanor.foundation.file.AppFilePath
import com.gallanor.log.LogUtils
import com.gallanor.log.bean.LogConfig

class FoundationInit : Initializer<Unit> {
    private val TAG: String = "FoundationInit"

    companion object {
        /**
         * Assigned in create; reading it earlier throws UninitializedPropertyAccessException.
         */
        internal lateinit var application: Application
    }

    private val logConfig: LogConfig by lazy {
        val logPath = AppFilePath.getAppExternalFilePath("log")
        LogConfig(
            tag = TAG,
            logPath = logPath,
            false,
            0,
            2,
            3
        )
    }

    private val activityLifecycle =
        FoundationActivityLifecycle()

    override fun create(context: Context) {
        FoundationInit.application = context as Application

        FoundationInit.application.registerActivityLifecycleCallbacks(activityLifecycle)
        // logConfig is lazy, so AppFilePath is first consulted here, after application has been
        // set.
        LogUtils.init(logConfig)

        LogUtils.w(TAG, "create")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
