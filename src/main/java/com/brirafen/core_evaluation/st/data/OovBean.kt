package com.brirafen.core_evaluation.st.data

/***
 * 新词
 */
data class OovBean(
        var has_oov: Int? = null, // 是否有新词
        var oov: List<String>? = null // 新词
)
