/*
 * Immutable value of an index, two Double progress values, a character and a width.
 */
package com.yy.mobile.rollingtextview

data class PreviousProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char = '\u0000',
    val currentWidth: Float = 0.0f
)
