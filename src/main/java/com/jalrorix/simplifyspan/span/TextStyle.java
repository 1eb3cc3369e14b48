/*
 * Extends BaseSpan with color, line height, spacing, bold, italic and underline flags, and a
 * parent ExpandableSpan; only the key-and-color constructor is public.
 */
package com.jalrorix.simplifyspan.span;

/**
 * A {@link BaseSpan} that represents text style.
 */
public final class TextStyle extends BaseSpan {

    public int color;
    public int lineHeight;
    public float spacing;
    public boolean bold, italic, underlined;
    public ExpandableSpan parent;

    private TextStyle(String key) {
        super(key);
    }

    public TextStyle(String key, int color) {
        this(key);
        this.color = color;
    }
}
