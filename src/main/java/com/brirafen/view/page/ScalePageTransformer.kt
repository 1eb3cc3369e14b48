/*
 * Scales each ViewPager page by its distance from the center slot: always vertically, and
 * horizontally too when isFill is true.
 */
package com.brirafen.view.page

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(isFill: Boolean) : ViewPager.PageTransformer {

    private val isFill: Boolean

    override fun transformPage(page: View, position: Float) {
        // Positions beyond ±1 are clamped, so pages off screen stay at MIN_SCALE. For example,
        // position 0.5 gives tempScale 0.5 and scale 0.9 + 0.5 × 0.1 = 0.95.
        val clampedPosition: Float = if (position < -1.0f) {
            -1.0f
        } else if (position > 1.0f) {
            1.0f
        } else {
            position
        }
        val tempScale = if (clampedPosition < 0) MAX_SCALE + clampedPosition else MAX_SCALE - clampedPosition
        val slope: Float = (MAX_SCALE - MIN_SCALE) / 1.0f
        // Scale linearly from MIN_SCALE at the edges to MAX_SCALE at the center
        val scaleValue: Float = MIN_SCALE + tempScale * slope
        if (isFill) {
            page.scaleX = scaleValue
        }
        page.scaleY = scaleValue
    }

    companion object {
        const val MAX_SCALE = 1.0f
        const val MIN_SCALE = 0.9f
    }

    init {
        this.isFill = isFill
    }
}
