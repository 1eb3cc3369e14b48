/*
 * Holds one phoneme's text with its pronunciation level, defaulting to zero.
 */
package com.brirafen.core_evaluation.st.data

data class PhonemesBean(
        //音素发音水平百分等级
        var pronunciation: Int = 0,
        //音素内容
        var phoneme: String = ""
)
