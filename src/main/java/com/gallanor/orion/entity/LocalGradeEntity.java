/*
 * Groups an exam paper subject, grade and semester into one mutable value object with plain
 * getters and setters.
 */
package com.gallanor.orion.entity;

import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;

public class LocalGradeEntity {

    private ExamPaperSubject mSubject;

    private ExamPaperGrade mGrade;

    private ExamPaperSemester mSemester;

    /**
     * No null checks are made: the getters return whatever was passed in or set, including null,
     * so callers must handle missing parts themselves.
     */
    public LocalGradeEntity(ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester) {
        mSubject = subject;
        mGrade = grade;
        mSemester = semester;
    }

    public ExamPaperGrade getGrade() {
        return mGrade;
    }

    public ExamPaperSemester getSemester() {
        return mSemester;
    }

    public ExamPaperSubject getSubject() {
        return mSubject;
    }

    public void setGrade(ExamPaperGrade grade) {
        mGrade = grade;
    }

    public void setSemester(ExamPaperSemester semester) {
        mSemester = semester;
    }

    public void setSubject(ExamPaperSubject subject) {
        mSubject = subject;
    }
}
