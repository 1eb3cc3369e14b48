/*
 * Image view that keeps the last bitmap passed to setImageBitmap so callers can read it back.
 * Images set through other setters are not recorded.
 */
package com.brirafen.view.edu

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class PaperImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var bitmap:Bitmap? = null

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        bitmap = bm
    }

    /**
     * Returns null until setImageBitmap has been called.
     */
    fun getBitmap() = bitmap

}
