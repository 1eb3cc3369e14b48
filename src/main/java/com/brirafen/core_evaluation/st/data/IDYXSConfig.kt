/*
 * Pairs the correction evaluation text with its required core type.
 */
package com.brirafen.core_evaluation.st.data

data class IDYXSConfig(
    val origin_eval_text: String, // 校正评测文本
    val xs_core_type: String, // 静态实例: IDYCoreType.XS_SENT_ENGCN_PRCNT
)
