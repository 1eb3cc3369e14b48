/*
 * Holds one judged answer mark with its x and y position, a right-or-wrong flag, and two
 * reassignable rectangles that may be null.
 */
package diyi.book.bean

import android.graphics.RectF

//"ans_id": 1,
//"analysis_id": 13761489,
//"x": 0.36196726450872483,
//"y": 0.19428948848874603,
//"is_right": 1
data class PaperJudgeDetailInfo(
    val ans_id: Int, val analysis_id: Long,
    val x: Float, val y: Float,
    val is_right: Boolean, var stateOriginRectF: RectF?, var stateTrackRectF: RectF?
) {
    companion object {
        const val IS_RIGHT = 1
    }
}
