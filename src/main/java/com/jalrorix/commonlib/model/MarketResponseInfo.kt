/*
 * Holds one feed entry's video, album, author, counter and punch-card data as a Serializable
 * value; counts, like state, duration, seek position and actions are var so they can be updated in
 * place.
 */
package com.jalrorix.commonlib.model

import java.io.Serializable

data class MarketResponseInfo(
    val id: Int,
    val bookid: String,
    val keywords: String,
    val video_url: String,
    val video_img: String,
    var user_like_count: Int,
    var is_like: Boolean = false,
    var comment_count: Int,
    var share_count: Int,
    val user_img: String,
    val user_name: String,
    val title: String,
    val button_title: String,
    var button_action: Any? = null,
    val album_id: Int? = null,
    val album_title: String,
    var album_count: Int,
    var video_duration: Long = 0L,
    val page_size: Int,
    var seekTime: Int = 0,
    val vip_img: String? = null,
    var share_action: Any? = null,
    val album_icon: String? = null,
    val album_action: Any? = null,
    val punch_card: PunchCard? = null,
    val cartoon_web_url: String? = null,
    val cartoon_img: String? = null,
    val kind: Int = 0,
    val type: Int = 0
) : Serializable {
    companion object {
        const val TEXT_PUNCH = 0
        const val IMAGE_PUNCH = 1
        const val VIDEO_PUNCH = 2
        const val CARTOON_PUNCH = 3
    }
}
