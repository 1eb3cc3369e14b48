/*
 * Defines eight two-piece straight layouts, each made by one cut of area 0 chosen by a variant
 * index. Cases 0, 1, 4, 5 and the default put the cut at the stored ratio, while 2, 3, 6 and 7 use
 * fixed thirds. Indices 4 to 7 also turn padding off.
 */
package com.gallanor.jigsaw.straight;

import com.gallanor.jigsaw.widget.Line;

public class TwoStraightLayout extends NumberStraightLayout {

    /**
     * Cut position for the ratio-based cases; the int-only constructor leaves it at one half.
     */
    private float ratio = 1f / 2f;

    public TwoStraightLayout(int layoutIndex) {
        super(layoutIndex);
    }

    /**
     * Lets callers set the cut position for the ratio-based cases instead of the one-half default.
     */
    public TwoStraightLayout(float ratio, int layoutIndex) {
        super(layoutIndex);
        if (ratio > 1) {
            this.ratio = 1;
        }
        this.ratio = ratio;
    }

    @Override
    public int getMaxLineCount() {
        return 6;
    }

    @Override
    public void setupLines() {
        switch (layoutIndex) {
            case 0:
                addLine(0, Line.Direction.HORIZONTAL, ratio);
                break;
            case 1:
                addLine(0, Line.Direction.VERTICAL, ratio);
                break;
            case 2:
                addLine(0, Line.Direction.VERTICAL, 1f / 3f);
                break;
            case 3:
                addLine(0, Line.Direction.HORIZONTAL, 1f / 3f);
                break;
            case 4:
                addLine(0, Line.Direction.VERTICAL, ratio);
                setPaddingEnabled(false);
                break;
            case 5:
                addLine(0, Line.Direction.HORIZONTAL, ratio);
                setPaddingEnabled(false);
                break;
            case 6:
                // Case 6 puts its horizontal cut at two thirds, where case 3 uses one third.
                addLine(0, Line.Direction.HORIZONTAL, 2f / 3f);
                setPaddingEnabled(false);
                break;
            case 7:
                addLine(0, Line.Direction.VERTICAL, 1f / 3f);
                setPaddingEnabled(false);
                break;
            default:
                addLine(0, Line.Direction.HORIZONTAL, ratio);
                break;
        }
    }
}
