/*
 * Parameters for a punch video list query; fields default to null, except last_id and page_size,
 * which default to 0.
 */
package com.brirafen.common.bean

data class PunchVideoListRequest(
        val sort_type: String? = null,
        val bookid: String? = null,
        val section_id: Int? = null,
        val last_id: Int? = 0,
        val page_size: Int = 0
)
