package com.brirafen.tools.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.brirafen.tools.app.ActivityUtil

/**
 * Context-free access to the app's settings, for code that has no context at hand. It reads the
 * same default preferences as com.jalrorix.util.PreferenceUtil.
 */
object PreferenceUtil {

    private val defaultPrefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ActivityUtil.application)

    /** The named preference file. */
    @JvmStatic
    fun getSP(name: String): SharedPreferences? =
        ActivityUtil.application.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getSharePref(key: String, default: Boolean): Boolean? = defaultPrefs.getBoolean(key, default)

    /** The API host ("pref_env_type"). */
    @JvmStatic
    fun getEnv(): String? = defaultPrefs.getString("pref_env_type", "jalrorix.com")

    /** The chosen storage root ("storage_select"), "" when none. */
    @JvmStatic
    fun getSelectedStorage(): String? = defaultPrefs.getString("storage_select", "")

    @JvmStatic
    fun isStethoEnable(): Boolean = defaultPrefs.getBoolean("stetho_enable", false)

    @JvmStatic
    fun isSSLEnable(): Boolean = defaultPrefs.getBoolean("ssl_enable", false)
}
