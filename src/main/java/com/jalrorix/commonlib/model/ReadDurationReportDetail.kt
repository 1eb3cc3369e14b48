/*
 * Reading time recorded for one chapter of one book, with its free flag.
 */
package com.jalrorix.commonlib.model

data class ReadDurationReportDetail(
    val bookid: String,
    val chapter_id: Int,
    val is_free: Boolean,
    val times: Int
)
