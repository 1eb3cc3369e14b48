/*
 * Pairs the chosen answer ids with the target answer id, both as strings.
 */
package com.jalrorix.commonlib.model

data class UserAnswerInfo(val choose_answer_ids: String, val target_answer_id: String)
