/*
 * Tilts all child drawing by 7 degrees around the Y axis with a Camera, pivoting on the left edge
 * with the perspective centered at mid-height, on a software layer.
 */
package diyi.book.views

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class FoldingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val camera = Camera()
    private val drawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    public override fun dispatchDraw(canvas: Canvas?) {
        canvas?.drawFilter = drawFilter
        // The canvas is saved before the tilt and restored after the children draw, so the
        // transform does not leak into later drawing.
        canvas?.save()
        camera.save()
        camera.rotateY(7f)
        canvas?.translate(0f, height / 2f)
        camera.applyToCanvas(canvas)
        canvas?.translate(0f, -height / 2f)
        camera.restore()
        super.dispatchDraw(canvas)
        canvas?.restore()
    }
}
