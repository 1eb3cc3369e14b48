/*
 * Holds one recognized line of text with its coordinates, optional rectangles and per-character
 * entries.
 */
package diyi.book.bean

import android.graphics.RectF

data class ImageOCRInfo(
    var words: String,
    var location: FloatArray,
    var trackRect: RectF? = null,
    var originLineRect: RectF? = null,
    val chars: MutableList<ImageOCRWordInfo> = mutableListOf()
) {
    /**
     * Makes a new list of cloned characters, but keeps the same location array and RectF objects
     * as this item.
     */
    fun cloneItem(): ImageOCRInfo {
        return ImageOCRInfo(
            words, location, trackRect, originLineRect,
            chars.map { it.cloneItem() }.toMutableList()
        )
    }
}
