package com.jalrorix.simplifyspan.unit;

/** Text drawn in a colour and size; 0 means unset for the colours and the size. */
public class TextSpanUnit extends BaseSpanUnit {
    public int textColor;
    public int textBackgroundColor;
    public float textSize;
    public boolean underline;
    public boolean strikethrough;
    public boolean textBold;
    public ClickableSpanUnit clickableUnit;

    public TextSpanUnit(String text, int textColor) {
        super(text);
        this.textColor = textColor;
    }
}
