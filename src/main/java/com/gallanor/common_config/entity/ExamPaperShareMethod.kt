/*
 * Share options for exam papers: as PDF, as picture, or album save.
 */
package com.gallanor.common_config.entity

enum class ExamPaperShareMethod {
    EXAM_PAPER_SHARE_WITH_PDF,
    EXAM_PAPER_SHARE_WITH_PIC,
    EXAM_PAPER_SAVE_TO_ALBUM
}
