/*
 * Mutable book setup flags and strings; every field has a default, so a no-argument constructor
 * works.
 */
package com.melvonix.listenbook.model

data class BookInitializeInfo(
    var is_vip: Boolean = false,
    var dyBuyAction: String = "",
    var dyBuyEngine: String = "",
    var engineType: String = "",
)
