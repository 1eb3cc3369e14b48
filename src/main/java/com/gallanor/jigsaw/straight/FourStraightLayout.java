/*
 * Gives the 4-piece straight layouts: the index picks a shape string for cutShape, and indexes
 * past the end fall back to "r22".
 */
package com.gallanor.jigsaw.straight;

/** 4-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class FourStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r22", "c22", "r13", "r31", "c13", "c31", "r1111", "c1111"};

    public FourStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // Four pieces from straight cuts always take 3 lines; "r13" makes 1 row cut, 0 cuts above
        // it and 2 below it.
        return 3;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
