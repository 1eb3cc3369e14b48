package com.jalrorix.simplifyspan;

import android.content.Context;
import android.widget.TextView;

import com.jalrorix.simplifyspan.unit.BaseSpanUnit;
import com.jalrorix.simplifyspan.unit.ClickableSpanUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the text and the styled units of one text view: the text is prefix + content (+ tail
 * units placed at their final positions); each unit records where its text starts.
 */
public class SpanBuilder {

    /** Where a clickable part of the text starts and ends, and the span that draws it. */
    public static class ClickRange {
        public int start;
        public int end;
        public Object span;

        public ClickRange(int start, int end, Object span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }

    public final Context context;
    public final TextView textView;
    public final StringBuilder prefixBuilder = new StringBuilder();
    public final StringBuilder contentBuilder = new StringBuilder();
    public final StringBuilder fullTextBuilder = new StringBuilder();
    public final List<BaseSpanUnit> unitList = new ArrayList<>();
    public final List<BaseSpanUnit> tailUnitList = new ArrayList<>();
    public final Map<ClickableSpanUnit, ClickRange> clickRanges = new HashMap<>();
    public final Map<ClickableSpanUnit, ClickRange> tailClickRanges = new HashMap<>();
    public final List<ClickRange> spanClickRanges = new ArrayList<>();

    public SpanBuilder(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /** Records a clickable image or label span over [start, end). */
    public void addClickRange(int start, int end, Object span) {
        spanClickRanges.add(new ClickRange(start, end, span));
    }
}
