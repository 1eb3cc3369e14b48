/*
 * Gesture callbacks that move the target view by changing its translation. GestureViewBinder feeds
 * it the current scale. Drags change the translation, and single taps go to the binder's callback.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags the target view by its translation while it is zoomed in, or vertically when it is
 * taller than its group; a single tap is handed to the tap callback.
 */
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    interface TapCallback {
        void onTap(MotionEvent e);
    }

    private final View targetView;
    private final ViewGroup group;
    private final TapCallback tapCallback;
    /**
     * Kept at the last scale set by the binder; 1 means not zoomed.
     */
    private float scale = 1f;

    ScrollGestureListener(View targetView, ViewGroup group, TapCallback tapCallback) {
        this.targetView = targetView;
        this.group = group;
        this.tapCallback = tapCallback;
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    public int getTranslateY() {
        return (int) targetView.getTranslationY();
    }

    public void setTranslateY(int translateY) {
        targetView.setTranslationY(translateY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The binder's callback turns the tap into target-relative coordinates.
        tapCallback.onTap(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scale > 1f) {
            // distanceX is the previous x minus the new x, so subtracting it moves the view with
            // the finger. A 30 px move right gives -30 and adds 30 to the translation.
            targetView.setTranslationX(targetView.getTranslationX() - distanceX);
        }
        // Vertical drags also work unzoomed when the target is taller than the group, so a long
        // page can be scrolled.
        if (scale > 1f || targetView.getHeight() > group.getHeight()) {
            targetView.setTranslationY(targetView.getTranslationY() - distanceY);
        }
        return true;
    }
}
