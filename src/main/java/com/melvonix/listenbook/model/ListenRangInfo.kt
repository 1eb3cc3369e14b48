/*
 * Holds one mutable listening flag, which defaults to false.
 */
package com.melvonix.listenbook.model

data class ListenRangInfo(
    var isListen: Boolean = false
)
