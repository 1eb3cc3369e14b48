/*
 * Describes one note mark by id, style, marked flag and selection Rect.
 */
package diyi.book.bean

import android.graphics.Rect

data class StudyNotesInfo(
        val markId: Int,
        val isMarked: Boolean = false,
        val markStyle: Int,
        val selectRect: Rect
)
