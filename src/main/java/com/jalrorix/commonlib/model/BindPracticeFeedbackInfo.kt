/*
 * Holds a correctness flag, two ids and an optional list of feedback items, which defaults to
 * null.
 */
package com.jalrorix.commonlib.model

data class BindPracticeFeedbackInfo(
    val is_correct: Boolean,
    val analysis_id: Long,
    val position_id: Int,
    val list: List<BindPracticeFeedbackItem>? = null
)
