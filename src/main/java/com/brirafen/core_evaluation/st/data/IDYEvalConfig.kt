package com.brirafen.core_evaluation.st.data

import com.stkouyu.setting.RecordSetting

/**
 * st, xs and st_record_setting have no defaults, so every instance must supply both engine
 * configs.
 */
data class IDYEvalConfig(
    var isRecordEval: Boolean = true, // true 录音评测   false 音频文件评测

    var timeOutMillis: Long = 0L,// 设置超时停止录音 或 音频文件评测的时间, 单位:秒
    var wavPath: String? = null, // 录音评测 查找本地录音文件是否存在-存在则使用录音文件,不存在则使用录音功能, 音频文件评测,音频文件的路径


    val st: IDYSTConfig, // 识别评测专用配置
    val xs: IDYXSConfig, // 校正评测专用配置
    val st_record_setting: RecordSetting // RecordSetting.DEFAULT_SETTING  录音的音频格式 16K /16bit / PCM（ 不支持修改音频格式）
)
