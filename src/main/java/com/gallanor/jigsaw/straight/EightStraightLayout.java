/*
 * Turns the layout index into one of eleven shape strings and hands it to cutShape, which makes
 * the cuts.
 */
package com.gallanor.jigsaw.straight;

/** 8-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class EightStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r44", "c44", "r2222", "c2222", "r233", "r323", "r332", "c233", "c323", "c332", "r1331"};

    public EightStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        return 7;
    }

    @Override
    public void setupLines() {
        // An index past the eleven shapes falls back to the first; index 11 gives "r44", the same
        // as index 0.
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
