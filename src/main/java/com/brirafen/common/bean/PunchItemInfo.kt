/*
 * Describes one punch item with its image, author, like state and an optional raw JSON action; the
 * companion holds the kind codes.
 */
package com.brirafen.common.bean

import com.google.gson.JsonObject

data class PunchItemInfo (
        val punch_id: Int,
        val title: String,
        var img_url: String?,
        val img_wh_ratio: Float,
        val kind: Int, val head_image: String, val nick_name: String,
        var like_count: Int,
        var is_like: Boolean,
        val action: JsonObject? = null
) {

    /**
     * True only when kind is kind_picture; video kinds and any other value give false.
     */
    val isPicture get() = kind == kind_picture

    companion object {

        const val kind_picture = 1

        const val kind_video = 2

        const val carton_kind_video = 3
    }
}
