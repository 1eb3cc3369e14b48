/*
 * Pairs a punch_id with its like count and whether it is liked.
 */
package com.brirafen.common.bean

data class UpdateUserLikeStatus(
    val punch_id: Int,
    val count: Int,
    val like: Boolean
)
