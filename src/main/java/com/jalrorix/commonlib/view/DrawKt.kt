/*
 * Canvas and Paint helpers used when drawing. Two of them center text in a cell vertically and
 * horizontally, and one stretches a bitmap into a square around a center point.
 */
package com.jalrorix.commonlib.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.abs

/**
 * ascent is negative and descent positive, so their half-sum is the offset from the baseline to
 * the text's middle. For top 0, bottom 100, ascent -40 and descent 10, this gives 50 + 15 = 65.
 */
fun Paint.getBaseline(top: Float, bottom: Float): Float {
    //Y直接加中所以不用减去文字的行间距
    val halfHeight = ((bottom - top) / 2).toFloat()
    val baseline = halfHeight + abs((this.ascent() + this.descent()) / 2)
    return top + baseline
}

/**
 * For middle 100 and a text width of 60, drawing starts at 70.
 */
fun Paint.getStartX(middle: Float, text: String): Float {
    val textWidth = measureText(text)
    return middle - textWidth / 2
}

fun Canvas.drawCellText(text: String, top: Float, bottom: Float, middle: Float, paint: Paint) {

    val startY = paint.getBaseline(top, bottom)


    val startX = paint.getStartX(middle, text)

    drawText(text, startX, startY, paint)
}

/**
 * The whole bitmap is scaled into a size-by-size square, so its aspect ratio is not kept.
 */
fun Canvas.drawTickBitmap(bitmap: Bitmap, centerX: Float, centerY: Float, size: Float, paint: Paint) {

    val rect = Rect(0, 0, bitmap.width, bitmap.height)
    val rectF = RectF(
        centerX - size/2,
        centerY - size/2,
        centerX + size/2,
        centerY + size/2
    )
    drawBitmap(bitmap, rect, rectF, paint)
}
