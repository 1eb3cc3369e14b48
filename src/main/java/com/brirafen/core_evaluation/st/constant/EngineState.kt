package com.brirafen.core_evaluation.st.constant

/**
 * Declaration order sets each ordinal, so reordering entries changes their ordinal values.
 */
enum class EngineState {
    DEFAULT,   // 默认状态

    READY,     // 准备就绪的状态
    START,     // 开始识别
    STOP,      // 停止识别
    CANCEL,    // 取消识别

    GET_RESULT, // 获取识别结果
    END
}
