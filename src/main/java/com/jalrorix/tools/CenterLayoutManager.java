/*
 * LinearLayoutManager whose smoothScrollToPosition uses a scroller that centers the target item in
 * the viewport instead of snapping it to an edge. That scroller moves at a fixed time per inch
 * based on screen density.
 */
package com.jalrorix.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    static final class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance from the view's center to the box's center, ignoring snapPreference; a box
            // of 0..1000 and a view of 1200..1400 give 500 - 1300 = -800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 参数value即所需要达到的时间
            return 100f / displayMetrics.densityDpi;
        }
    }
}
