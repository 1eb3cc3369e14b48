/*
 * Holds a shared mutable evaluation-mode threshold with its key and default, plus three string
 * tags naming online, offline and mixed modes.
 */
package com.brirafen.core_evaluation.constant

object EvaluationConstant {

    const val EVAL_TYPE_THRES_KEY = "typeThres"

    @JvmStatic
    var eval_type_thres = 0 // 语音评类型 默认0 混合 [0: 语音打分混合 <0: 语音打分离线 >0: 语音打分在线]

    const val EVAL_TYPE_THRES_DEFAULT = 0

    const val TYPE_ONLINE_XS = "online_xs"

    const val TYPE_OFFLINE_XS = "offline_xs"

    const val TYPE_MIX_XS = "mix_xs"

}
