/*
 * Routes touches on a TextView's Spannable text to CustomClickableSpan instances. A down event
 * finds the span under the finger, marks it pressed and selects its text range. A move onto
 * anything else cancels the press and the selection. Any other action releases the press, hands
 * the event to LinkMovementMethod when a span was active, and clears the state. The activeSpan
 * field carries the pressed span between the events of one gesture.
 */
package com.jalrorix.simplifyspan.support;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalrorix.simplifyspan.customspan.CustomClickableSpan;

public final class SpanMovementMethod extends LinkMovementMethod {

    private CustomClickableSpan activeSpan;

    private static CustomClickableSpan findSpanAt(TextView widget, Spannable buffer,
            MotionEvent event) {

        // Moves the touch point into layout coordinates by subtracting padding and adding scroll;
        // a tap at x=50 with 16px padding and 10px scroll gives x=44.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        CustomClickableSpan[] spans = buffer.getSpans(off, off, CustomClickableSpan.class);

        // When several spans overlap the offset, only the first is used.
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activeSpan = findSpanAt(widget, buffer, event);
            if (activeSpan != null) {
                activeSpan.setPressed(true);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(activeSpan),
                        buffer.getSpanEnd(activeSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            CustomClickableSpan span = findSpanAt(widget, buffer, event);
            if (activeSpan != null && span != activeSpan) {
                activeSpan.setPressed(false);
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (activeSpan != null) {
                activeSpan.setPressed(false);
                // The event reaches LinkMovementMethod only if a span was pressed when the gesture
                // ended.
                super.onTouchEvent(widget, buffer, event);
            }
            activeSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is reported as consumed.
        return true;
    }

    public SpanMovementMethod() { }

    private static SpanMovementMethod instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static SpanMovementMethod sharedInstance() {
        if (instance == null) { instance = new SpanMovementMethod(); }
        return instance;
    }

}
