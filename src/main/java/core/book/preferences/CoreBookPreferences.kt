/*
 * Preference object whose kv is the MMKV store with id core_book, fetched on each access.
 */
package core.book.preferences

import com.brirafen.tools.preferences.BasePreference
import com.tencent.mmkv.MMKV

object CoreBookPreferences : BasePreference() {

    /**
     * A plain static field that is not written to kv, so it is lost when the process ends.
     */
    @JvmStatic
    var currentBookUUID: String? = null

    override val kv: MMKV
        get() = MMKV.mmkvWithID("core_book")
}
