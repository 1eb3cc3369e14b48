/*
 * Keeps the book module's navigation type keys, recite counters and limits, and a few values
 * stored through preference() delegates in the MMKV store with ID "wisdom_book".
 */
package diyi.book.preferences

import com.brirafen.tools.preferences.BasePreference
import com.brirafen.tools.preferences.preference
import com.tencent.mmkv.MMKV

object WisdomBookPreferences : BasePreference() {

    const val NAV_TYPE_READING_THINK = "reading_think"      //读后多思
    const val NAV_TYPE_KOUSUAN = "kousuan"                  //口算闯关
    const val NAV_TYPE_WORD = "word"                      //单词闯关
    const val NAV_TYPE_XSSS = "xsss"                     //小试身手
    const val NAV_TYPE_LESSON = "lesson"                   //巧练考点
    const val NAV_TYPE_MAGIC_CLASS = "magicclass"                //魔法课堂
    const val NAV_TYPE_SHOW_MORE = "show_more"

    const val RECITE_USER_CLOCK_COUNT = "user_clock_count"
    const val RECITE_ENERGY_COUNT = "energy_count"

    const val RECITE_CLEAR_LOAD_TIMER_MAX = 3

    var saveNoteList by preference()
    var saveNoteEdit by preference()
    /**
     * bookpage and bookBgStyle are plain in-memory fields, not stored in MMKV, so they reset when
     * the process restarts.
     */
    @JvmStatic
    var bookpage = ""
    @JvmStatic
    var bookBgStyle = ""

    /**
     * Stored counter that starts at 0.
     */
    var wrongToastTimer by preference(0)

    @JvmStatic
    var WRONG_TOAST_TIMER_MAX = 5
    var reciteClearLoadTimer by preference(0)

    const val RECITE_CENTER_TIPS ="背诵本处"

    /**
     * A getter, so mmkvWithID runs on each access.
     */
    override val kv: MMKV
        get() = MMKV.mmkvWithID("wisdom_book")

}
