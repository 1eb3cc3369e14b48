/*
 * A replacement span that measures and draws its text with a copy of the paint set to the unit's
 * size, so the caller's paint is never changed.
 */
package com.jalrorix.simplifyspan.customspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.jalrorix.simplifyspan.unit.LabelSpanUnit;

/** The text of a label unit on its background colour, in the unit's size (px) and colour. */
public class CustomLabelSpan extends ReplacementSpan {
    public final LabelSpanUnit unit;

    public CustomLabelSpan(String fullText, LabelSpanUnit unit) {
        this.unit = unit;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reported width uses the label size, which keeps layout in step with draw; fm is left
        // untouched, so line height follows the surrounding text.
        Paint p = new Paint(paint);
        p.setTextSize(unit.textSize);
        return Math.round(p.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(unit.textSize);
        if (unit.backgroundColor != 0) {
            p.setColor(unit.backgroundColor);
            canvas.drawRect(x, top, x + p.measureText(text, start, end), bottom, p);
        }
        // A text colour of 0 falls back to the colour of the surrounding text.
        p.setColor(unit.textColor != 0 ? unit.textColor : paint.getColor());
        canvas.drawText(text, start, end, x, y, p);
    }
}
