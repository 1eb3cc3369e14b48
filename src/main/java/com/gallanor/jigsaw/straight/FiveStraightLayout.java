/*
 * Gives the 5-piece straight layouts: the index picks a shape string that
 * NumberStraightLayout.cutShape turns into cuts, and indexes past the end fall back to the first
 * shape.
 */
package com.gallanor.jigsaw.straight;

/** 5-piece straight layouts, one shape per index (see NumberStraightLayout.cutShape). */
public class FiveStraightLayout extends NumberStraightLayout {
    private static final String[] SHAPES = {"r23", "r32", "c23", "c32", "r14", "r41", "c14", "c41", "r122", "r212", "r221", "c122", "c212", "c221",
            "r11111", "c11111", "r113"};

    public FiveStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        // A straight cut adds one piece, so 5 pieces always take 4 lines, whatever shape "r11111"
        // or "r23" is chosen.
        return 4;
    }

    @Override
    public void setupLines() {
        cutShape(SHAPES[layoutIndex < SHAPES.length ? layoutIndex : 0]);
    }
}
