/*
 * Time range choices for exam papers: all, today, within 7, 15 or 30 days.
 */
package com.gallanor.common_config.entity

enum class ExamPaperTime {
    EXAM_PAPER_TIME_ALL,
    EXAM_PAPER_TIME_TODAY,
    EXAM_PAPER_TIME_WITHIN_7_DAY,
    EXAM_PAPER_TIME_WITHIN_15_DAY,
    EXAM_PAPER_TIME_WITHIN_30_DAY
}
