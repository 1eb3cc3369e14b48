/*
 * Tells whether the device reports an EMUI version by reading Android system properties through
 * reflection on android.os.SystemProperties. getProperty returns the property's value, or the
 * given default when finding the class or method or calling it throws.
 */
package com.brirafen.tools.utils

import android.text.TextUtils

@Suppress("unused")
class DeviceUtil {

    companion object {

        private var sSystemMemory: LongArray? = null

        @Suppress("EmptyCatchBlock")
        @JvmStatic
        fun isEMUI(): Boolean {
            // True when either property reads non-empty. A null or empty value counts as absent.
            return try {
                (!TextUtils.isEmpty(getProperty("ro.build.version.emui", null))
                        || !TextUtils.isEmpty(getProperty("ro.confg.hw_systemversion", null)))
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getProperty(key: String?, def: String?): String? {
            var value: String? = def
            try {
                val spClz = Class.forName("android.os.SystemProperties")
                val method = spClz.getMethod("get", String::class.java, String::class.java)
                value = method.invoke(spClz, key, def) as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return value
        }
    }
}
