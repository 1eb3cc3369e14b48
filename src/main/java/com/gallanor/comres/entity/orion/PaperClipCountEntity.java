package com.gallanor.comres.entity.orion;

/**
 * How many exam-paper clips the user has left.
 */
public class PaperClipCountEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
