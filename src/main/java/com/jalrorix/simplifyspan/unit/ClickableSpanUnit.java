package com.jalrorix.simplifyspan.unit;

/** Text that reacts to a tap: its colour, and the background shown while it is pressed. */
public class ClickableSpanUnit extends BaseSpanUnit {
    public int textColor;
    public int backgroundColor;

    public ClickableSpanUnit(String text) {
        super(text);
    }
}
