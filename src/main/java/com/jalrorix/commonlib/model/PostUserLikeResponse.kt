/*
 * Result of a like request; punch_id can be reassigned, other fields cannot.
 */
package com.jalrorix.commonlib.model

data class PostUserLikeResponse(var punch_id: Int,
                                val status: Int,
                                val count: Int,
                                val success: Boolean)
