/*
 * Absolute-size span that also shifts its baseline so its drawn glyph bounds line up with the host
 * TextView's text. Mode 1 aligns the tops and mode 2 aligns the vertical centres. The shift is
 * computed while drawing and then reused when measuring.
 */
package com.brirafen.common.simplifyspan.customspan;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * Describe:AbsoluteSizeSpan字体对齐方式
 */
public class CustomAbsoluteSizeSpan extends AbsoluteSizeSpan {
    private TextView textView;
    private String viewText;
    private String spanText;
    /**
     * Set only in updateDrawState and read again by updateMeasureState, so it stays 0 until a draw
     * happens in mode 1 or 2.
     */
    private int baselineOffset;
    private Rect viewBounds;
    private Rect spanBounds;
    private int alignMode;


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 无对齐方式
        if (alignMode != 1 && alignMode != 2) return;
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(viewText, 0, viewText.length(), viewBounds);
        ds.getTextBounds(spanText, 0, spanText.length(), spanBounds);
        int viewTextHeight = viewBounds.height();
        int viewTextBottom = viewBounds.bottom;
        int spanTextHeight = spanBounds.height();
        int spanTextBottom = spanBounds.bottom;
        // Offset works out to span top minus view top. Example: view bounds -30..8 and span bounds
        // -15..4 give 38-19-4=15, which moves the span up by 15 to top -30.
        int baselineDifference = viewTextBottom - spanTextBottom;
        switch (alignMode) {
            case 1:
                baselineOffset = viewTextHeight - spanTextHeight - baselineDifference;
                break;
            case 2:
                // Halves use integer division, so odd heights can leave the centres one pixel
                // apart.
                baselineOffset = viewTextHeight / 2 - spanTextHeight / 2 - baselineDifference;
                break;
            default:
                break;
        }
        ds.baselineShift -= baselineOffset;
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        super.updateMeasureState(ds);
        // No recomputation here; it uses the offset from the most recent updateDrawState.
        ds.baselineShift -= baselineOffset;
    }

    protected CustomAbsoluteSizeSpan() {
        super(0);
    }
}
