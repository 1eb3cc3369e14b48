/*
 * Holds string key constants for particular pages; each value spells out the constant's own name.
 */
package com.brirafen.common.router

object ActivityParam {      //放某些特殊页面用到的常量
    /**
     * 听书详情页 是否是题卡夏令营来源
     */
    const val ACTIVITY_LISTEN_BOOK_DETAIL_IS_CAMP: String = "ACTIVITY_LISTEN_BOOK_DETAIL_IS_CAMP"

    /**
     * 听书详情 daily选课状态
     */
    const val ACTIVITY_LISTEN_BOOK_DETAIL_DAILY_SELECTION =
        "ACTIVITY_LISTEN_BOOK_DETAIL_DAILY_SELECTION"
}
