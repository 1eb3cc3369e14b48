/*
 * Keeps parentSwitch, with a default of false, and managerControl, with no explicit default, in
 * the MMKV store setting_search.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

object SettingPreferences : BasePreference() {
    override val kv: MMKV = MMKV.mmkvWithID("setting_search")

    var parentSwitch by preference(false)

    var managerControl by preference()
}
