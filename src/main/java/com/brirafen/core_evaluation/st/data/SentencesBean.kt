/*
 * Holds one sentence's text, its overall and charType values, and per-word SentencesDetailBean
 * entries.
 */
package com.brirafen.core_evaluation.st.data

data class SentencesBean(
        var charType: Int = 0,

        var overall: Int = 0,
        var sentence: String? = null,
        var details: List<SentencesDetailBean>? = null
)
