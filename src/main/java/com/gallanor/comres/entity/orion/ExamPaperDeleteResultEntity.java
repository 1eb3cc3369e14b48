package com.gallanor.comres.entity.orion;

/**
 * Answer to deleting exam papers: how many were removed.
 */
public class ExamPaperDeleteResultEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
