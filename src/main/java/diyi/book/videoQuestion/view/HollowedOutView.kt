/*
 * Draws a translucent dark layer over the whole view with rounded-rectangle holes cut out of it:
 * addRectF appends shapes to one shared path and redraws, onDraw clips that path away before
 * filling, and clear swaps in an empty path.
 */
package diyi.book.videoQuestion.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

class HollowedOutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 画笔
    var paint = Paint()

    // 路径载体
    var path = Path()

    // 初始化抗锯齿
    init {
        paint.isAntiAlias = true
    }

    /**
     * 添加矩形图形
     */
    fun addRectF(rectF: RectF, rx: Float, ry: Float) {
        // 添加方框
        //Path.Direction.CW 顺时针画框
        path.addRoundRect(rectF, rx, ry, Path.Direction.CW)
        //刷新重绘
        invalidate()
    }




    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0, 0, width, height)
        // 求差集
        canvas.clipPath(path, Region.Op.DIFFERENCE)
        paint.color = Color.parseColor("#99000000")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = Color.TRANSPARENT
        canvas.drawPath(path, paint)
        canvas.restore()
    }


    /**
     * 清除绘制的内容
     */
    fun clear() {
        path = Path()
        invalidate()
    }
}
