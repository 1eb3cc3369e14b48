/*
 * Gives the 6-piece straight layouts: the index picks a shape string for cutShape, and indexes
 * past the end fall back to "r33".
 */
package com.gallanor.jigsaw.straight;

/** 6-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class SixStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r33", "c33", "r222", "c222", "r123", "r321", "c123", "c321", "r24", "r42", "c24", "c42"};

    public SixStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // Six pieces take 5 lines; for "r123" that is 2 row cuts plus 0, 1 and 2 cuts within the
        // rows.
        return 5;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
