/*
 * Constructor fields identify an item; body properties hold mutable selection and playback state.
 */
package com.melvonix.listenbook.model

import diyi.book.bean.ListenBookInfo
import diyi.book.bean.ListenBookInfoList

data class DailySelectionItem(val bookid: String, val cube_json_url: String, val name: String,
                              val section_id: Int) {
    /**
     * Body properties are left out of equals, hashCode and copy, so a copy resets them to these
     * defaults.
     */
    var select = false
    var playIndex:Int? = -1
    var listenBookInfoList:ListenBookInfoList? = null
    var currentListenBookInfo: ListenBookInfo? = null
}
