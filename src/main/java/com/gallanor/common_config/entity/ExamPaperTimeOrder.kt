/*
 * Two sort directions for exam paper time: reverse or positive.
 */
package com.gallanor.common_config.entity

enum class ExamPaperTimeOrder {
    EXAM_PAPER_TIME_ORDER_REVERSE,
    EXAM_PAPER_TIME_ORDER_POSITIVE
}
