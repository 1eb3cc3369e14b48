/*
 * Holds the current subject, grade, semester, time and time order filters for an exam paper list;
 * every field is a var, so a selection can be changed in place.
 */
package com.gallanor.orion.entity

import com.gallanor.common_config.entity.ExamPaperGrade
import com.gallanor.common_config.entity.ExamPaperSemester
import com.gallanor.common_config.entity.ExamPaperSubject
import com.gallanor.common_config.entity.ExamPaperTime
import com.gallanor.common_config.entity.ExamPaperTimeOrder

data class MyExamPaperFilterBean (
    var currentSubject: ExamPaperSubject,
    var currentGrade: ExamPaperGrade,
    var currentSemester: ExamPaperSemester,
    var currentTime: ExamPaperTime,
    var currentTimeOrder: ExamPaperTimeOrder
)
