/*
 * Extends BaseSpan with a null key and wraps a SpanMarker. It also carries public fields for the
 * expanded flag, selection listeners, left and right margins, and start and end offsets.
 */
package com.jalrorix.simplifyspan.span;

import com.jalrorix.simplifyspan.support.SelectionListener;
import com.jalrorix.simplifyspan.support.SpanMarker;

import java.util.List;

public final class ExpandableSpan extends BaseSpan {

    public SpanMarker imageSpan;
    public boolean expanded;
    public List<SelectionListener> listeners;
    public int marginLeft, marginRight;
    public int startOffset, endOffset;

    public ExpandableSpan(SpanMarker imageSpan) {
        super(null);
        this.imageSpan = imageSpan;
    }
}
