package com.jalrorix.commonlib.model

/**
 * 行情请求body
 *
 * @param video_ids 视频id
 *
 */
data class MarketRequestInfo(
    val video_ids: Set<Int>,
    val keyword: String? = null,
    val video_id: Int? = null,
    )
