package com.jalrorix.commonlib.model

/**
 * 行情列表response
 *
 */
data class MarketResponseAlbumListData(
        val videos: List<MarketResponseInfo>,
        val album_id: Int,
        val album_title: String,
        val album_count:Int,
        val page_size: Int
)
