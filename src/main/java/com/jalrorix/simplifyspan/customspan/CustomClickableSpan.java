/*
 * A clickable span that takes its look from its unit: the unit's text colour, and the unit's
 * background only while setPressed(true) is in effect, with no underline.
 */
package com.jalrorix.simplifyspan.customspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrorix.simplifyspan.unit.ClickableSpanUnit;

/** Draws a clickable unit in its colour, with its background while pressed. */
public class CustomClickableSpan extends ClickableSpan {
    private final ClickableSpanUnit unit;
    private boolean pressed;

    public CustomClickableSpan(ClickableSpanUnit unit) {
        this.unit = unit;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A text colour of 0 counts as unset, so the paint keeps the colour of the surrounding
        // text.
        if (unit.textColor != 0) {
            ds.setColor(unit.textColor);
        }
        ds.bgColor = pressed ? unit.backgroundColor : 0;
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        widget.invalidate();
    }
}
