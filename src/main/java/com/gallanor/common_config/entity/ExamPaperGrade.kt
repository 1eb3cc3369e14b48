/*
 * Grade choices for exam papers: an all value, grades 1 to 9, senior high 1 to 3, and other.
 */
package com.gallanor.common_config.entity

enum class ExamPaperGrade {
    EXAM_PAPER_GRAGE_ALL,
    EXAM_PAPER_GRAGE_1,
    EXAM_PAPER_GRAGE_2,
    EXAM_PAPER_GRAGE_3,
    EXAM_PAPER_GRAGE_4,
    EXAM_PAPER_GRAGE_5,
    EXAM_PAPER_GRAGE_6,
    EXAM_PAPER_GRAGE_7,
    EXAM_PAPER_GRAGE_8,
    EXAM_PAPER_GRAGE_9,
    EXAM_PAPER_GRAGE_SENIOR_HIGH_1,
    EXAM_PAPER_GRAGE_SENIOR_HIGH_2,
    EXAM_PAPER_GRAGE_SENIOR_HIGH_3,
    EXAM_PAPER_GRAGE_OTHER
}
