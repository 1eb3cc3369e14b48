/*
 * A WebView that asks a registered parent not to intercept its touches, then releases the gesture
 * to the parent when a move step is mostly vertical. It also stores its height, passed through
 * Utils.px2dp on each size change, for getFullScreenHeight.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.jalrorix.util.Utils;

public class ScrollConflictWebView extends CustomWebView {
    private ViewParent parentView;
    private int rangeLeft, rangeTop, rangeRight, rangeBottom;
    private int maxHeight;
    public float oldX, oldY, newX, newY;
    private boolean intercept = true;

    public ScrollConflictWebView(Context context) {
        super(context);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        maxHeight = Utils.px2dp(getContext(), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs on every event, so each event blocks parent interception again before the
        // angle check below can release it.
        if (parentView != null)
            parentView.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                newX = event.getX();
                newY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The check compares each move with the previous event, not with the down point.
                // Example: dx 10, dy 20 gives 17.3 < 20, so the parent may take over.
                oldX = newX;
                oldY = newY;
                newX = event.getX();
                newY = event.getY();
                // mostly vertical movement (steeper than about 60 degrees): let the parent scroll
                if (Math.abs(oldX - newX) * 1.73 < Math.abs(oldY - newY)) {
                    if (parentView != null)
                        parentView.requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchRange(int left, int top, int right, int bottom) {
        rangeLeft = left;
        rangeTop = top;
        rangeRight = right;
        rangeBottom = bottom;
    }

    public int getFullScreenHeight() {
        return maxHeight;
    }

    /**
     * While this is unset, the null checks leave touches to the base view alone.
     */
    public void setInterceptParentView(ViewParent view) {
        this.parentView = view;
    }
}
