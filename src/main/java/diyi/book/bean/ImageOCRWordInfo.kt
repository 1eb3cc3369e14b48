/*
 * Holds one recognized character with its coordinates and optional rectangles.
 */
package diyi.book.bean

import android.graphics.RectF

data class ImageOCRWordInfo(
    val char: String,
    val location: FloatArray,
    var trackRect: RectF? = null,
    var originWordRect: RectF? = null
) {
    /**
     * Shallow copy that shares the location array and RectF objects with this item.
     */
    fun cloneItem(): ImageOCRWordInfo {
        return ImageOCRWordInfo(char, location, trackRect, originWordRect)
    }
}
