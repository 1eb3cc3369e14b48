package com.jalrorix.simplifyspan.span;

/**
 * A {@link BaseSpan} that holds an arbitrary object.
 */
public final class ObjectSpan extends BaseSpan {

    public int index;
    public Object payload;

    /**
     * Only code in this package can create one, and its key is always null.
     */
    protected ObjectSpan() {
        super(null);
    }
}
