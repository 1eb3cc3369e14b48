package com.gallanor.jigsaw.straight;

import com.gallanor.jigsaw.widget.Line;
import com.gallanor.jigsaw.widget.PuzzleLayout;

/** A layout of straight cuts; layoutIndex picks which of its piece count's shapes it is. */
public abstract class NumberStraightLayout extends PuzzleLayout {
    protected int layoutIndex;

    public NumberStraightLayout(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    /** How many lines the shapes of this piece count have at most. */
    public abstract int getMaxLineCount();

    /**
     * Cuts the frame by a shape such as "r23": 'r' rows (or 'c' columns) of equal size, then each
     * row (column) into the given number of equal pieces, here 2 on top and 3 below.
     */
    protected void cutShape(String shape) {
        boolean rows = shape.charAt(0) == 'r';
        int count = shape.length() - 1;
        cutEqualParts(0, count, rows ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL);
        // From the last row back, so that the rows before it keep their positions.
        for (int i = count - 1; i >= 0; i--) {
            cutEqualParts(i, shape.charAt(i + 1) - '0', rows ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL);
        }
    }
}
