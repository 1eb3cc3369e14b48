/*
 * Holds the selected source, time and time-order values together as one mutable, comparable filter
 * selection.
 */
package com.gallanor.orion.entity

import com.gallanor.common_config.entity.ExamPaperSrc
import com.gallanor.common_config.entity.ExamPaperTime
import com.gallanor.common_config.entity.ExamPaperTimeOrder

data class ImportedFilterBean(
    var currentSrc: ExamPaperSrc,
    var currentTime: ExamPaperTime,
    var currentTimeOrder: ExamPaperTimeOrder
)
