package com.gallanor.comres.entity.orion;

import java.util.List;

/**
 * One page of the user's own exam papers.
 */
public class ExamPaperMyPapersListEntity {
    private List<ExamPaperEntity> data;

    public List<ExamPaperEntity> getData() {
        return data;
    }
}
