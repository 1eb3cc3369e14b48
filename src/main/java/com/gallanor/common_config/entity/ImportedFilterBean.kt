/*
 * Mutable holder of the current source, time range and time order selections.
 */
package com.gallanor.common_config.entity

data class ImportedFilterBean(var currentSrc: ExamPaperSrc,
                              var currentTime: ExamPaperTime,
                              var currentTimeOrder: ExamPaperTimeOrder) {
}
