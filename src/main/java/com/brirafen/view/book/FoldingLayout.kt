/*
 * Draws the constraint layout's children, but not its background, tilted 7 degrees about the
 * vertical axis at x = 0, in Camera perspective centred on the layout's middle height. The layout
 * uses a software layer, and every paint gets anti-aliasing and bitmap filtering.
 */
package com.brirafen.view.book

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FoldingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val camera = Camera()
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.drawFilter = drawFilter
        canvas?.save()
        camera.save()
        camera.rotateY(7f)
        canvas?.translate(0f, height / 2f)
        camera.applyToCanvas(canvas)
        canvas?.translate(0f, -height / 2f)
        camera.restore()
        // The children must be drawn between save and restore so that only they receive the tilt.
        super.dispatchDraw(canvas)
        canvas?.restore()
    }
}
