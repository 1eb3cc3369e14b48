/*
 * One per-word entry of SentencesBean.details; word stays null until set.
 */
package com.brirafen.core_evaluation.st.data

data class SentencesDetailBean(
        //单词语音发音类型
        var charType: Int = 0,
        //分数
        var overall: Int = 0,
        //单词内容
        var word: String? = null
)
