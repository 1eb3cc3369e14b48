/*
 * One lyric line with mutable state and begin/end times, all defaulted.
 */
package com.melvonix.listenbook.model

data class LyricDataInfo(
    val line: String = "",
    var state: Boolean = false,
    var begin: Float = 0f,
    var end: Float = 0f
)
