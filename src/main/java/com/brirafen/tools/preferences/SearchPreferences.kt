/*
 * Keeps searchKey in the MMKV store home_search. It is declared with preference() and no explicit
 * default.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

object SearchPreferences : BasePreference() {
    override val kv: MMKV = MMKV.mmkvWithID("home_search")

    var searchKey by preference()
}
