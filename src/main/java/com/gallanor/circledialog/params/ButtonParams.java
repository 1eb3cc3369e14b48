package com.gallanor.circledialog.params;

/**
 * One dialog button: text and its colours, sizes in pixels.
 */
public class ButtonParams {
    public String text;
    public int textColor;
    public int textSize;
    public int height;
    public int backgroundColor;
    public int pressedBackgroundColor;
    public int disabledBackgroundColor;
    public int radius;
    public int colorScope;
}
