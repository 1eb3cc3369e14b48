package com.hp.sdd.common.library.logging

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.Closeable

/**
 * Log tree that writes every log entry to file through a [StandardLogTributary], tagged with
 * the name of the process it runs in.
 */
class LogToFileDebugTree(
    appContext: Context
) : AbstractLogTree(), Closeable {

    private val mLogTributary: StandardLogTributary

    init {
        // If the process name does not contain the app package name, we'll put the app
        // package name first. Otherwise we'll just use the process name.
        val tagBuilder = StringBuilder()
        // Application.getProcessName exists only from API 28.
        var procName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            // TODO: Remove this when we get to minsdkversion 28.
            appContext.applicationInfo.processName
        }

        // For example, with package "com.example.app", process "com.example.app:sync" stays as it
        // is and "sync" becomes "com.example.app_sync".
        if (!procName.contains(appContext.packageName)) {
            tagBuilder.append(appContext.packageName)
            tagBuilder.append('_')
        }
        tagBuilder.append(procName)
        procName = tagBuilder.toString()

        mLogTributary = StandardLogTributary.Builder(appContext, procName)
            .setTimberPassthruEnabled(false)
            .build()
    }

    override fun getLogTag(element: StackTraceElement): String {
        // For example, "com.example.Foo/bar#42".
        return "${element.className}/${element.methodName}#${element.lineNumber}"
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // We are always logging everything!!
        return true
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The tributary takes the throwable before the message.
        mLogTributary.log(priority, tag, t, message)
    }

    override fun close() {
        // After close, entries have nowhere to be written.
        mLogTributary.close()
    }
}
