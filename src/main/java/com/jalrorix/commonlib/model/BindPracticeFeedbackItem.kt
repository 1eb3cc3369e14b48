/*
 * Describes one feedback entry as three optional strings, each defaulting to null when omitted.
 */
package com.jalrorix.commonlib.model

data class BindPracticeFeedbackItem(
    val label: String? = null,
    val interaction_id: String? = null,
    val message: String? = null
)
