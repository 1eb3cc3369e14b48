/*
 * Gives the 7-piece straight layouts: the index picks a shape string for cutShape, and indexes
 * past the end fall back to "r34".
 */
package com.gallanor.jigsaw.straight;

/** 7-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class SevenStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r34", "r43", "c34", "c43", "r223", "r232", "r322", "c223", "c322"};

    public SevenStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // Seven pieces take 6 lines; for "r223" that is 2 row cuts plus 1, 1 and 2 cuts within the
        // rows.
        return 6;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
