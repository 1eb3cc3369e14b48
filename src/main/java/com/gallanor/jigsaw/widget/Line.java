package com.gallanor.jigsaw.widget;

import android.graphics.PointF;

/**
 * A cut of a puzzle layout: the straight line through two points of the layout's unit square
 * (0 to 1 on both axes) that divided one area into two.
 */
public class Line {
    /** HORIZONTAL lines stack the two new areas, VERTICAL lines put them side by side. */
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public final PointF start;
    public final PointF end;
    public final Direction direction;

    public Line(PointF start, PointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }
}
