/*
 * Serializable note node with a video id, interaction and text flags and media URLs, where every
 * field may be null.
 */
package diyi.book.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NoteNodeInfo(
    val video_id: Int? = null,
    val has_interact: Boolean? = false,
    val has_text: Boolean? = false,
    val mp4_url: String? = null,
    val video_img: String? = null,
    val url: String? = null,
) : Serializable
