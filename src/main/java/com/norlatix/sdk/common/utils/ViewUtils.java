/*
 * Text and touch helpers for views whose size is only known after layout: ellipsizeBySuffix waits
 * for the label's first layout pass before shortening it, and setTouchDelegate posts to the parent
 * before enlarging a hit area.
 */
package com.norlatix.sdk.common.utils;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ViewUtils {

    private static final String ELLIPSIS_NORMAL = "\u2026";

    /**
     * Shortens only the text before the first occurrence of suffix. If the full text fits, it
     * stays as set; otherwise the result is prefix, ellipsis and suffix, and any text after that
     * occurrence is dropped.
     */
    private static void ellipsizeKeepingSuffix(final TextView label, final String raw, final String suffix) {
        final TextPaint tp = label.getPaint();
        label.setText(raw);
        String prefix = raw.substring(0, raw.indexOf(suffix));

        float scrWidth = label.getWidth();
        float preWidth = tp.measureText(prefix);
        float sufWidth = tp.measureText(suffix);

        // Example: a width of 100, a prefix of 90 and a suffix of 20 leave 10, which is less than
        // 20, so trimming starts.
        if (scrWidth - preWidth >= sufWidth) {
            return;
        }

        float ellWidth = tp.measureText(ELLIPSIS_NORMAL + suffix);

        // Drops one trailing character at a time until prefix, ellipsis and suffix fit. If the
        // prefix runs out first, only the ellipsis and suffix remain, even if they are still too
        // wide.
        while (scrWidth - preWidth < ellWidth && prefix.length() > 0) {
            prefix = prefix.substring(0, prefix.length() - 1);
            preWidth = label.getPaint().measureText(prefix);
        }

        label.setText(prefix + ELLIPSIS_NORMAL + suffix);
    }

    public static void ellipsizeBySuffix(final TextView label, final String raw, final String suffix) {
        if (TextUtils.isEmpty(raw) || TextUtils.isEmpty(suffix) || raw.indexOf(suffix) == -1) {
            return;
        }
        // The listener removes itself after the first layout pass, so the text is shortened once
        // from the full raw text.
        label.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ellipsizeKeepingSuffix(label, raw, suffix);
                    }
                }
        );
    }

    public static void setTouchDelegate(final View expandedView, final int expandTouchWidth) {
        final View parentView = (View) expandedView.getParent();
        // Posting lets the hit rect be read after layout; a parent holds one TouchDelegate, so
        // this replaces any earlier one.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                expandedView.getHitRect(r);
                // Grows each side by the same amount: a hit rect of (10,10,50,50) with 8 becomes
                // (2,2,58,58).
                r.top -= expandTouchWidth;
                r.bottom += expandTouchWidth;
                r.left -= expandTouchWidth;
                r.right += expandTouchWidth;
                TouchDelegate touchDelegate = new TouchDelegate(r, expandedView);
                parentView.setTouchDelegate(touchDelegate);
            }
        });
    }
}
