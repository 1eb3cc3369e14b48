package com.jalrorix.simplifyspan.unit;

import com.jalrorix.simplifyspan.span.BaseSpan;

/** A piece of text with its styling; startPoses holds where the text stands in the whole text. */
public abstract class BaseSpanUnit extends BaseSpan {
    private final String text;
    public int[] startPoses;

    protected BaseSpanUnit(String text) {
        super(null);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
