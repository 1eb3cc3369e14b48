package com.gallanor.circledialog.params;

/**
 * Title of a dialog: text, optional subtitle, sizes in pixels of a 1080-wide design.
 */
public class TitleParams {
    public String text;
    public String subText;
    public int height;
    public int textSize;
    public int textColor;
    public int subtitleTextSize;
    public int subtitleTextColor;
    public int backgroundColor;
}
