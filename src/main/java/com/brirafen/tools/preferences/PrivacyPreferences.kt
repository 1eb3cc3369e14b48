/*
 * Holds deviceId, androidId and macAddress as strings with an empty default, in the MMKV store
 * privacy_info.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

/**
 * 保存用户隐私数据
 */
object PrivacyPreferences : BasePreference() {
    override val kv = MMKV.mmkvWithID("privacy_info")

    var deviceId by preference("")
    var androidId by preference("")
    var macAddress by preference("")
}
