/*
 * A Scroller that runs every scroll for its own duration, 200ms unless setmDuration changes it.
 * Both startScroll overloads ignore any duration they are given.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
 
    private int mDuration = 200;
 
    public FixedSpeedScroller(Context context) {
        super(context);
    }
 
 
    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public int getmDuration() {
        return mDuration;
    }
 
    public void setmDuration(int mDuration) {
        // Applies only to scrolls started after the call.
        this.mDuration = mDuration;
    }
 
}
