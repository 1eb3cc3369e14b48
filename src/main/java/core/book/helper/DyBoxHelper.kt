/*
 * Draws a rounded answer box onto a canvas whose drawing units are bitmap pixels, so every dp size
 * is divided by bmpScale before use. A fill band is painted in the second color of coloPair around
 * an inner rectangle, and then that inner rectangle is stroked in the first color. The fill is
 * limited by clipping out the inner path, which is shared through practicePath. The caller's paint
 * is left in stroke style with the first color.
 */
package core.book.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.extension.DensityUtils

object DyBoxHelper {

    fun drawBox(
        canvas: Canvas?,
        rectF: RectF,
        coloPair: Pair<String, String>,
        answerPaint: Paint,
        practicePath: Path,
        bmpScale: Float
    ) {

        answerPaint.style = Paint.Style.STROKE
        // For example, 1.5dp that comes to 3px with bmpScale 2 gives a 1.5-unit stroke, which
        // keeps the line width constant on screen.
        answerPaint.strokeWidth = DensityUtils.dp2px(context, 1.5f) / bmpScale
        // 获取圆角半径
        var radius = (rectF.height()) * 1.0f / 2
        // The default radius of half the height gives pill-shaped ends.
        if (DyPracticeHelper.limitMaximumHigh(rectF, bmpScale)) {
            // 高度过大时，使用固定圆角半径
            radius = DensityUtils.dp2px(context, 12f) / bmpScale
        }

        practicePath.reset()
        // The inner rectangle shrinks only on the right and bottom, so the band filled below shows
        // as an offset edge on those two sides.
        val space = DensityUtils.dp2px(context, 2f) / bmpScale
        val innerRect = RectF(rectF.left, rectF.top, rectF.right - space, rectF.bottom - space)
        practicePath.addRoundRect(innerRect, radius, radius, Path.Direction.CW)
        canvas?.save()
        // With DIFFERENCE, the fill on the next lines paints only outside the inner rectangle, and
        // restore() removes that clip before the stroke.
        canvas?.clipPath(practicePath, Region.Op.DIFFERENCE)
        // 颜色填充
        answerPaint.style = Paint.Style.FILL
        answerPaint.color = Color.parseColor(coloPair.second)
        canvas?.drawRoundRect(rectF, radius, radius, answerPaint)

        answerPaint.color = Color.TRANSPARENT
        canvas?.drawPath(practicePath, answerPaint)
        canvas?.restore()

        // 颜色描边
        answerPaint.style = Paint.Style.STROKE
        answerPaint.color = Color.parseColor(coloPair.first)
        canvas?.drawRoundRect(innerRect, radius, radius, answerPaint)
    }

    /**
     * Resolved on each access from the top activity, and it throws if there is none.
     */
    private val context: Context get() = ActivityUtil.topActivityRef()!!.get()!!
}
