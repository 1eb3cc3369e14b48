/*
 * Applies a locale chosen in stored preferences to each activity as it is created, by rewriting
 * that activity's resource configuration. Nothing happens until these callbacks are registered
 * with the Application. The preferences are read again for every new activity, so a change reaches
 * activities created later but not ones already open.
 */
package com.gallanor.common_config.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.gallanor.foundation.helper.SharedPreferencesHelper
import java.util.Locale

/**
 * Local language setting: the language and country that the debug screen stores in
 * "share_preferences_file" are applied to each activity as it is created; empty means the
 * system's.
 */
object MultiLanguageUtils {

    @JvmField
    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val prefs = SharedPreferencesHelper("share_preferences_file")
            val language = prefs.get("share_preferences_language", "") as String
            if (language.isEmpty()) return
            // A leading "r" is dropped, so a stored "rTW" gives country "TW". A value without the
            // prefix is used as it is, and an empty one gives a locale with a language only.
            val country = (prefs.get("share_preferences_country", "") as String).removePrefix("r")
            val resources = activity.resources
            val config = resources.configuration
            config.setLocale(Locale(language, country))
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
