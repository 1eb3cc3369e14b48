/*
 * Gives the 9-piece straight layouts: the index picks a shape string for cutShape, and indexes
 * past the end fall back to "r333".
 */
package com.gallanor.jigsaw.straight;

/** 9-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class NineStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r333", "c333", "r234", "r432", "c234", "c432", "r342", "c342"};

    public NineStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // Nine pieces take 8 lines; for "r234" that is 2 row cuts plus 1, 2 and 3 cuts within the
        // rows.
        return 8;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
