/*
 * Like state where every field has a default, and it supports Java serialization.
 */
package diyi.book.bean

import java.io.Serializable

data class LikeInfo(
        val node_id: String? = null,
        val count: Int = 0,
        val is_liked: Boolean = false
):Serializable
