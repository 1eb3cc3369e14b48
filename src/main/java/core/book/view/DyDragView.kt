/*
 * Draws one draggable answer box sized from an AnswerInfoBean. setData must supply non-null data
 * before the first draw, because onDraw dereferences it directly, and setData does not request a
 * redraw itself. The box is drawn at the view origin. Its size is the bean's rectangle converted
 * from bitmap units by bmpScale and viewScale, and its left and top are ignored. The border color
 * depends on the drag status, and a finished box always uses the pairing color.
 */
package core.book.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.brirafen.tools.extension.DensityUtils

import core.book.helper.DyDragHelper

import diyi.book.bean.PagesDTO

class DyDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var answerInfo: PagesDTO.AnswerInfoBean? = null
    /**
     * Each pair is used as first for the top border and second for the lower border edge.
     */
    private val colors = mutableListOf(
        Pair("#FFB367", "#E77F17"),  // init
        Pair("#40BEF9", "#0981E9"),  // collision
        Pair("#91CC00", "#479504"),  // pairing
        Pair("#FF704B", "#DD1316")   // out of box
    )
    private var bmpScale = 1f

    private var viewScale = 1f

    private var paint: Paint? = Paint()

    init {
        paint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {

        // Any status outside 0–3 falls back to the initial colors.
        val coloPair = when (answerInfo!!.dragTargetStatus) {
            0 -> colors[0]  // No collision, orange
            1 -> colors[1]  // Collision, blue
            2 -> colors[2]  // Match Green
            3 -> colors[3]  // Out of box, red

            else -> colors[0]
        }
        val coloPair1 = if (answerInfo!!.isFinish) {
            colors[2]
        } else coloPair
        val rectF = answerInfo!!.originalRect

        // Get the corner radius
        val radius = (rectF.height() / 2f * bmpScale).let {
            // For example, a rectangle 40 units high with bmpScale 2 gives a radius of 40px before
            // viewScale, unless the height limit forces 12dp.
            when {
                DyDragHelper.limitMaximumHigh(rectF, bmpScale) -> DensityUtils.dp2px(
                    context,
                    12f
                )
                else -> it
            }
        }.let { it * viewScale }

        val borderSize = 1.5f
        // An inset of half the stroke width keeps the stroke inside the view on the left and top.
        val distance = (DensityUtils.dp2px(context, borderSize) * viewScale) / 2f
        val width = ((rectF.right - rectF.left) * bmpScale * viewScale)
        val height = ((rectF.bottom - rectF.top) * bmpScale * viewScale)

        // color fill
        if (!answerInfo!!.isFinish) {
            // Only unfinished boxes get a white background; finished ones show only borders.
            paint!!.style = Paint.Style.FILL
            paint!!.color = Color.parseColor("#FFFFFF")
            canvas.drawRoundRect(distance, distance, width, height, radius, radius, paint!!)
        }

        // color borders
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = DensityUtils.dp2px(context, borderSize) * viewScale
        paint!!.color = Color.parseColor(coloPair1.second)
        // This rectangle extends 1.5dp lower, so after the next draw covers it, the second color
        // shows only as a lower edge.
        val height1 =
            ((rectF.bottom - rectF.top) * bmpScale * viewScale) + (DensityUtils.dp2px(
                context,
                1.5f
            ) * viewScale)
        canvas.drawRoundRect(distance, distance, width, height1, radius, radius, paint!!)

        paint!!.color = Color.parseColor(coloPair1.first)
        canvas.drawRoundRect(distance, distance, width, height, radius, radius, paint!!)
    }

    /**
     * The caller must call invalidate() afterwards for the new values to appear.
     */
    fun setData(answerInfo: PagesDTO.AnswerInfoBean?, bmpScale: Float, viewScale: Float) {
        this.answerInfo = answerInfo
        this.bmpScale = bmpScale
        this.viewScale = viewScale
    }
}
