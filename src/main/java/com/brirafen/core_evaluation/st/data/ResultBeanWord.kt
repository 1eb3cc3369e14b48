/*
 * Adds a fluency score to the inherited BaseResultBean fields. Generated equals and copy use only
 * fluency, not inherited fields.
 */
package com.brirafen.core_evaluation.st.data

data class ResultBeanWord(
        //流畅度
        var fluency: Int = 0
) : BaseResultBean()
