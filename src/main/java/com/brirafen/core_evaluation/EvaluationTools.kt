/*
 * Estimates how long a speech evaluation may run from its text and evaluation type, and checks
 * whether a string is only ASCII letters. limitTimeOut reuses calculateTimeoutMillis with no
 * default duration and no doubling to test a 40-second limit.
 */
package com.brirafen.core_evaluation

import kotlin.math.max
import kotlin.math.min

/**
 * Description: 评测工具
 */
object EvaluationTools {

    const val EVAL_TYPE_SENT_EN = "phrases"
    const val EVAL_TYPE_SENT_CN = "phrases_cn"

    /**
     * 评测时长是否超过40s
     */
    fun limitTimeOut(text: String, evalType: String): Boolean {
        // With these arguments, English text passes 40000 at 38 space-separated tokens (2500 + 38
        // × 1000 = 40500), and Chinese text passes it at 55 characters (2000 + 55 × 700 = 40500).
        val timeout = calculateTimeoutMillis(text, 0L, false, evalType)
        return timeout > 40000
    }

    fun calculateTimeoutMillis(
        evaluationContent: String,
        defaultDuration: Long,
        timeNeedDouble: Boolean,
        eval_type: String
    ): Long {
        val content = evaluationContent.replace("\n", " ")
        val maxTimeMillis: Long
        val minTimeMillis: Long
        val realTimeMillis: Long
        if (EVAL_TYPE_SENT_CN == eval_type) {//中文
            minTimeMillis = 2000L
            maxTimeMillis = 300000L
            realTimeMillis =
                minTimeMillis + content.length * 700L
        } else {//英文
            minTimeMillis = 2500L
            maxTimeMillis = 120000L
            realTimeMillis =
                minTimeMillis + content.split(" ").size * 1000L
        }
        var timeoutMillis = min(
            maxTimeMillis,
            max(realTimeMillis, defaultDuration + 2)
        )
        if (timeNeedDouble) {
            timeoutMillis *= 2
        }
        return timeoutMillis
    }

    /**
     * 是否为英文单词
     */
    fun isEnglishWord(str: String?): Boolean {
        if (str == null||str.isEmpty()) {
            return false
        }
        val regex = "[a-zA-Z]+"
        return str.matches(regex.toRegex())
    }
}
