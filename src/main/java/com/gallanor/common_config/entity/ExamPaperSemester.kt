/*
 * Semester choices for exam papers: all, first, second or none.
 */
package com.gallanor.common_config.entity

enum class ExamPaperSemester {
    EXAM_PAPER_SEMESTER_ALL,
    EXAM_PAPER_SEMESTER_1,
    EXAM_PAPER_SEMESTER_2,
    EXAM_PAPER_SEMESTER_NONE
}
