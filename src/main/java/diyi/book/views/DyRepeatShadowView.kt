/*
 * Dims the whole view except for rounded holes over each track rectangle. Touches inside those
 * holes fall through to views beneath, and all other touches are consumed. update supplies the
 * rectangles and scale, then redraws.
 */
package diyi.book.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.brirafen.tools.extension.dp2px

import diyi.book.bean.PagesDTO

class DyRepeatShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var trackInfoList: List<PagesDTO.TrackInfoBean>? = null

    private val path = Path()
    private var bmpScale = 1f
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#99000000")
    }

    override fun onDraw(canvas: Canvas) {
        // Corner radius is 4 dp divided by bmpScale; for example, 8 px at bmpScale 2 gives 4.
        val border = context.dp2px(4f) / bmpScale
        path.reset()
        // The outer rectangle is wound counter-clockwise and each hole clockwise, so under Path's
        // default winding fill the holes are left undrawn.
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CCW)
        trackInfoList?.forEach {
            it.trackRect?.let { rectF ->
                path.addRoundRect(rectF, border, border, Path.Direction.CW)
            }
        }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //点在轨迹区域内时不消费事件，交给下层处理
        trackInfoList?.forEach {
            it.trackRect?.let { rectF ->
                if (rectF.contains(event?.x ?: -1f, event?.y ?: -1f)) return false
            }
        }
        return true
    }

    fun update(trackInfoList: List<PagesDTO.TrackInfoBean>?, bmpScale: Float) {
        this.trackInfoList = trackInfoList
        this.bmpScale = bmpScale
        invalidate()
    }
}
