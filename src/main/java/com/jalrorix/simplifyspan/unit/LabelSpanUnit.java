package com.jalrorix.simplifyspan.unit;

/** Text drawn as a label: its own colour, background and size (sp until the builder scales it). */
public class LabelSpanUnit extends BaseSpanUnit {
    public int textColor;
    public int backgroundColor;
    public float textSize;
    public boolean clickable;

    public LabelSpanUnit(String text, int textColor, float textSize, int backgroundColor) {
        super(text);
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
    }
}
