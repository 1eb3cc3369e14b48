/*
 * Holds an evaluation's scores, version strings, duration and word and sentence breakdowns; every
 * field has a default, so an empty instance can be filled in later.
 */
package com.brirafen.core_evaluation.st.data

/**
 * Left open so subclasses can inherit these fields.
 */
open class BaseResultBean(
    var integrity: Int = 0, // 完整度 [0-100]
    var overall: Int = 0, // 总分
    var accuracy: Int = 0, // 准确度 [0-100]
    var rhythm: Int? = null, // 韵律
    var speed: Int = 0, // 流利度
    var tone: Float = 0f, // 声调
    var kernel_version: String? = null,
    var pronunciation: Int = 0, // 发音似度
    var rear_tone: String? = null,
    var resource_version: String? = null,
    var duration: String? = null, // 音频时长 单位：秒
    var words: List<WordsBean>? = null,
    var sentences: List<SentencesBean>? = null
)
