package com.gallanor.comres.entity.orion;

import java.util.List;

/**
 * One page of the papers imported into the user's folder, with how many there are in all.
 */
public class ExamPaperImportedListEntity {
    private int count;
    private List<ExamPaperEntity> data;

    public int getCount() {
        return count;
    }

    public List<ExamPaperEntity> getData() {
        return data;
    }
}
