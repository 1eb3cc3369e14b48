/*
 * Holds a word with an integer type code and an optional score and phoneme list.
 */
package com.brirafen.core_evaluation.st.data

data class WordsBean(
        var charType: Int = 0,
        var word: String? = null,
        var scores: ScoreBean? = null,
        var phonemes: List<PhonemesBean>? = null
)
