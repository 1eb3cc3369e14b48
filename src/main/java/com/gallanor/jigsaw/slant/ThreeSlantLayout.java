/*
 * Cuts the frame with two slanted lines, both in the direction picked by the layout index, which
 * gives three pieces.
 */
package com.gallanor.jigsaw.slant;

import com.gallanor.jigsaw.widget.Line;
import com.gallanor.jigsaw.widget.PuzzleLayout;

/** 3-piece layouts of slanted cuts; layoutIndex picks the shape. */
public class ThreeSlantLayout extends PuzzleLayout {
    private final int layoutIndex;

    public ThreeSlantLayout(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    @Override
    public void setupLines() {
        // Even indices give horizontal lines and odd ones vertical, so index 2 repeats the shape
        // of index 0.
        Line.Direction direction = layoutIndex % 2 == 0 ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
        addSlantLine(0, direction, 0.3f, 0.4f);
        addSlantLine(1, direction, 0.5f, 0.3f);
    }
}
