/*
 * Cuts the frame with one slanted line, which gives two pieces, in a direction picked by the
 * layout index.
 */
package com.gallanor.jigsaw.slant;

import com.gallanor.jigsaw.widget.Line;
import com.gallanor.jigsaw.widget.PuzzleLayout;

/** 2-piece layouts of slanted cuts; layoutIndex picks the shape. */
public class TwoSlantLayout extends PuzzleLayout {
    private final int layoutIndex;

    public TwoSlantLayout(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    @Override
    public void setupLines() {
        // Index 0 gives a horizontal line and index 1 a vertical one; the shapes repeat every two
        // indices.
        Line.Direction direction = layoutIndex % 2 == 0 ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
        addSlantLine(0, direction, 0.4f, 0.6f);
    }
}
