/*
 * Defines eight three-piece straight layouts, chosen by a variant index passed to the parent.
 * setupLines does one of two things: it gives area 0 to cutEqualParts with a count of 3, or it
 * cuts area 0 vertically at one half and then cuts area 0 or area 1 horizontally at one half.
 * Indices 4 to 7 repeat 1, 0, 2 and 3 with padding turned off.
 */
package com.gallanor.jigsaw.straight;

import com.gallanor.jigsaw.widget.Line;

public class ThreeStraightLayout extends NumberStraightLayout {

    public ThreeStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public int getMaxLineCount() {
        return 6;
    }

    @Override
    public void setupLines() {
        switch (layoutIndex) {
            case 0:
                cutEqualParts(0, 3, Line.Direction.HORIZONTAL);
                break;
            case 1:
                cutEqualParts(0, 3, Line.Direction.VERTICAL);
                break;
            case 2:
                // Cases 2 and 3 differ only in which area index gets the second, horizontal cut.
                addLine(0, Line.Direction.VERTICAL, 1f / 2f);
                addLine(0, Line.Direction.HORIZONTAL, 1f / 2f);
                break;
            case 3:
                addLine(0, Line.Direction.VERTICAL, 1f / 2f);
                addLine(1, Line.Direction.HORIZONTAL, 1f / 2f);
                break;
            case 4:
                cutEqualParts(0, 3, Line.Direction.VERTICAL);
                setPaddingEnabled(false);
                break;
            case 5:
                cutEqualParts(0, 3, Line.Direction.HORIZONTAL);
                setPaddingEnabled(false);
                break;
            case 6:
                addLine(0, Line.Direction.VERTICAL, 1f / 2f);
                addLine(0, Line.Direction.HORIZONTAL, 1f / 2f);
                setPaddingEnabled(false);
                break;
            case 7:
                addLine(0, Line.Direction.VERTICAL, 1f / 2f);
                addLine(1, Line.Direction.HORIZONTAL, 1f / 2f);
                setPaddingEnabled(false);
                break;
            // Any index outside 0 to 7 falls back to the same layout as case 0.
            default:
                cutEqualParts(0, 3, Line.Direction.HORIZONTAL);
                break;
        }
    }
}
