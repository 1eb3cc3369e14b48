/*
 * LinearSmoothScroller that reports a vertical snap preference of -1, the value of SNAP_TO_START.
 * calculateDtToFit maps that preference to aligning the view's start with the box start, shifted
 * by offset. It scrolls at 10 ms per inch and builds its context from system Resources.
 */
package com.jalrorix.tools;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSpeedSmoothScroller extends LinearSmoothScroller {

    private int offset;

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                // For SNAP_TO_ANY, a view that already fits inside the box falls through to 0, so
                // it does not move.
                break;
            case -1:
                // With box start 0, view start 300 and offset 0, this returns -300, bringing the
                // view's start to the top.
                return boxStart - viewStart - offset;
            default:
                // Any preference outside -1, SNAP_TO_END and SNAP_TO_ANY throws here.
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with"
                        + " SNAP_");
        }
        return 0;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 参数value即所需要达到的时间
        return 10f / displayMetrics.densityDpi;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }

    protected CustomSpeedSmoothScroller() {
        // The superclass constructor reads display metrics from the context, so getResources is
        // overridden to supply system Resources in place of the null base.
        super(new ContextWrapper(null) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }
        });
    }
}
