package com.hp.sdd.common.library.logging

import android.content.Context
import androidx.core.content.FileProvider
import kotlin.jvm.JvmStatic

/**
 * Our own file provider, so we can get a URI for our log files under a separate authority.
 */
class LogFileProvider : FileProvider() {

    companion object {
        @JvmStatic
        fun getProviderAuthority(context: Context): String {
            // For example, "com.example.app" gives "com.example.app.logging".
            return context.packageName + ".logging"
        }
    }
}
