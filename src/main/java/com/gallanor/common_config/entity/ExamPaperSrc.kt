/*
 * Exam paper source choices: all, printer or WeChat.
 */
package com.gallanor.common_config.entity

enum class ExamPaperSrc {
    EXAM_PAPER_SRC_ALL,
    EXAM_PAPER_SRC_PRINTER,
    EXAM_PAPER_SRC_WECHAT
}
