/*
 * Image view that swaps between two remote images while it is touched. A press loads the pressed
 * URL, and release or cancel loads the default one. URLs are stored through chainable setters and
 * are not loaded by them. Nothing appears until loadImage is called or a touch event runs it.
 */
package com.brirafen.view.image

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.brirafen.tools.image.load
import com.brirafen.tools.utils.CommonLogger

class ImageStateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {
    private var mDefaultUrl: String? = null
    private var mPressedUrl: String? = null
    private var isClicked = false

    /**
     * Chooses the URL from the current touch state, so it is also the way to show the initial
     * default image.
     */
    fun loadImage() {
        if (isClicked) {
            load(mPressedUrl)
        } else {
            load(mDefaultUrl)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isClicked = true
                CommonLogger.commonLogger("ACTION_DOWN")
            }
            MotionEvent.ACTION_UP -> {
                isClicked = false
                CommonLogger.commonLogger("ACTION_UP")
            }
            MotionEvent.ACTION_CANCEL -> {
                isClicked = false
                CommonLogger.commonLogger("ACTION_CANCEL")
            }
        }
        // This runs for every event, including ACTION_MOVE, so the current image is requested
        // again on each move.
        loadImage()
        // The returned value decides whether the rest of the gesture is delivered. Unless
        // ACTION_DOWN is consumed, for example because the view is clickable, no ACTION_UP arrives
        // to restore the default image.
        return super.onTouchEvent(event)
    }

    /**
     * Only stores the URL and returns this for chaining.
     */
    fun setDefaultUrl(defaultUrl: String): ImageStateView {
        mDefaultUrl = defaultUrl
        CommonLogger.functionEnter("setDefaultUrl", "defaultUrl:$defaultUrl")
        return this
    }

    fun setPressedUrl(pressedUrl: String): ImageStateView {
        mPressedUrl = pressedUrl
        CommonLogger.functionEnter("setPressedUrl", "pressedUrl:$pressedUrl")
        return this
    }
}
