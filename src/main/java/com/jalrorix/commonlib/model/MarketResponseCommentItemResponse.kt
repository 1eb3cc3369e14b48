/*
 * Mutable data class holding an integer status, a count and a success flag.
 */
package com.jalrorix.commonlib.model

data class MarketResponseCommentItemResponse(
    var status: Int,
    var count: Int,
    var success: Boolean
)
