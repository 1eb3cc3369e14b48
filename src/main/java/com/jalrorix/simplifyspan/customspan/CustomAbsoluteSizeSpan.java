package com.jalrorix.simplifyspan.customspan;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text of its own size (dp) inside a text view's text; with vertical-centre gravity a smaller text
 * is raised to the middle of the view's line instead of sitting on its baseline.
 */
public class CustomAbsoluteSizeSpan extends AbsoluteSizeSpan {
    private final TextView textView;
    private final int gravity;

    public CustomAbsoluteSizeSpan(String fullText, String text, int size, TextView textView, int gravity) {
        super(size, true);
        this.textView = textView;
        this.gravity = gravity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        float lineSize = textView.getTextSize();
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL && lineSize > ds.getTextSize()) {
            ds.baselineShift -= (int) ((lineSize - ds.getTextSize()) / 2);
        }
    }
}
