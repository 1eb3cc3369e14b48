package com.gallanor.orion.widget.doodle.impl;

/**
 * A stroke colour: the one written into the saved picture and the one shown while drawing.
 */
public class DoodleColor {
    public final int color;
    public final int showColor;

    public DoodleColor(int color, int showColor) {
        this.color = color;
        this.showColor = showColor;
    }

    public DoodleColor(int color) {
        this(color, color);
    }
}
