/*
 * Holds a mutable list of lyric entries, each a LyricDataInfo.
 */
package com.melvonix.listenbook.model

data class LyricInfo(
    val data: MutableList<LyricDataInfo>
) {
}
