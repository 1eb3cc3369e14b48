/*
 * Gives the 1-piece layout: every index maps to "r1", so the square is left uncut.
 */
package com.gallanor.jigsaw.straight;

/** 1-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class OneStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r1", "r1", "r1", "r1", "r1", "r1"};

    public OneStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // "r1" has one row in one piece, so cutShape makes no cut at all.
        return 0;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
