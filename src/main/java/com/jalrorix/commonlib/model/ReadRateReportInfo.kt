/*
 * Reading progress for one book; completed section ids travel as one string.
 */
package com.jalrorix.commonlib.model

data class ReadRateReportInfo(
    val bookid: String,
    val section_count: Int,
    val complete_section_ids: String,
    val finish_type: Int,
    val is_have_audio: Boolean
)
