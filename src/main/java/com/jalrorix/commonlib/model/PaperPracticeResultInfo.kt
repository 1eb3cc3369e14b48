/*
 * Pairs an analysis node id with the user's answers for it.
 */
package com.jalrorix.commonlib.model

data class PaperPracticeResultInfo (
    val analysis_node_id: Int,
    val user_answer_info: List<UserAnswerInfo>
)
