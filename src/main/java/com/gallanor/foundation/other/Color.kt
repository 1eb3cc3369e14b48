package com.gallanor.foundation.other

import androidx.core.graphics.ColorUtils

/**
 * Colour checks.
 */
object Color {
    /** Whether the colour is light enough to count as white (luminance above 0.9). */
    @JvmStatic
    fun isWhiteColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.9
}
