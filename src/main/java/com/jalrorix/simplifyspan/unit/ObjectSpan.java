package com.jalrorix.simplifyspan.unit;

/** Any span object, set over the unit's text with its own flags. */
public class ObjectSpan extends BaseSpanUnit {
    public final Object span;
    public final int flags;

    public ObjectSpan(String text, Object span, int flags) {
        super(text);
        this.span = span;
        this.flags = flags;
    }
}
