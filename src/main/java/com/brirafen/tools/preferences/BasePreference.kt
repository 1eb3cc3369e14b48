/*
 * Base class supplying kv, an MMKV store that subclasses may replace by overriding it.
 */
package com.brirafen.tools.preferences

import com.brirafen.tools.app.ActivityUtil
import com.tencent.mmkv.MMKV

/**
 * Preference 的基类(非直接使用)
 *
 */
abstract class BasePreference {

    open val kv: MMKV
        get() {
            // The first read initializes MMKV with ActivityUtil.application and caches the default
            // instance for later reads; setting default beforehand skips this step.
            if (default == null) {
                MMKV.initialize(ActivityUtil.application)
                default = MMKV.defaultMMKV()
            }
            return default
                ?: throw IllegalStateException("If you use MMKV in Application, you should set BasePreference.default first.")
        }
    companion object {
        @JvmStatic
        var default: MMKV? = null
    }

}
