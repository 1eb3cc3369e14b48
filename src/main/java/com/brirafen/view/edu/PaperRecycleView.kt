/*
 * RecyclerView that can snapshot what it currently shows into a bitmap, which getBitmap then
 * returns.
 */
package com.brirafen.view.edu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class PaperRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null

    fun getBitmap() = bitmap

    /**
     * 将当前显示内容绘制成位图保存
     */
    fun crateBitmap() = run {
        // Before layout the size is zero and Bitmap.createBitmap would throw, so the snapshot is
        // skipped and any earlier bitmap is kept.
        if (width > 0 && height > 0) {
            // RGB_565 stores no alpha channel.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            draw(canvas)
            this.bitmap = bitmap
        }
    }
}
