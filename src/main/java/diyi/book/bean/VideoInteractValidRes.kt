/*
 * Keeps content_video as a nullable raw Gson JsonObject, left unparsed here.
 */
package diyi.book.bean

import com.google.gson.JsonObject

data class VideoInteractValidRes(
        val content_video: JsonObject?
)
