package com.brirafen.core_evaluation.st.data

/**
 * beginIndex and endIndex both default to 0 when not set.
 */
data class WordPartsBean(
        //该音部在单词或句子中的开始index(句子在 details 中的位置)
        var beginIndex: Int = 0,
        //该音部在单词或句子中的结束index(句子在 details 中的位置)
        var endIndex: Int = 0,
        //单词中的音部内容
        var part: String? = null
)
