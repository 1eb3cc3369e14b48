package com.brirafen.tools.extension

/** A view's paddings and layout height as they were before any window insets were applied. */
data class InitialHeightAndPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val height: Int
)
