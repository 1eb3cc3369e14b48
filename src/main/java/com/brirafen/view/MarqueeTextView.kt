/*
 * Makes a text view act as focused at all times, so focus-dependent TextView behaviour such as a
 * marquee runs without real focus.
 */
package com.brirafen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    override fun isFocused(): Boolean {
        return true
    }

    /**
     * Focus loss, of the view or of its window, is never passed to the superclass. Only gaining
     * focus is handled.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(focused: Boolean) {
        if (focused) {
            super.onWindowFocusChanged(focused)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
