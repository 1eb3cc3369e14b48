/*
 * Joins a pinch detector and a drag detector on one group's touch listener. Both move the same
 * target view. After every event the current scale is pushed to the drag listener, the optional
 * scale listener and the result view, so drag rules and overlays follow the zoom. Taps are turned
 * into target-relative coordinates plus the transform and passed to the touch listener.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectionResultView;

/**
 * Pinch-zooms and drags a target view inside its group. A single tap is reported to the
 * OnGestureTouchListener as (x, y, scale, translationX, translationY, pivotX, pivotY) of the
 * target, which is how the correction result view finds the tapped question.
 */
public class GestureViewBinder {
    public interface OnScaleListener {
        void onScale(float scale);
    }

    /**
     * Public so callers can read and set the vertical offset through getTranslateY and
     * setTranslateY.
     */
    public ScrollGestureListener scrollGestureListener;
    private final ScaleGestureListener scaleGestureListener;
    private OnScaleListener onScaleListener;
    private CorrectionResultView resultView;

    @SuppressLint("ClickableViewAccessibility")
    private GestureViewBinder(Context context, ViewGroup group, View targetView,
            OnGestureTouchListener listener) {
        scaleGestureListener = new ScaleGestureListener(targetView, group);
        scrollGestureListener = new ScrollGestureListener(targetView, group, e -> {
            if (listener != null) {
                // Converts the tap from group coordinates to the target's laid-out origin. For
                // example, target left 0, top 100 and a tap at (300, 500) give (300, 400). Scale,
                // translation and centre pivot go with it, so the receiver can undo the zoom and
                // pan.
                listener.onTouch(e.getX() - targetView.getLeft(), e.getY() - targetView.getTop(),
                        getScale(), targetView.getTranslationX(), targetView.getTranslationY(),
                        targetView.getWidth() / 2f, targetView.getHeight() / 2f);
            }
        });
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
        ScrollGestureBinder scrollDetector = new ScrollGestureBinder(context, scrollGestureListener);
        group.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            // Drag events are skipped while a pinch is in progress, so two fingers zoom without
            // also panning the target.
            if (!scaleDetector.isInProgress()) {
                scrollDetector.onTouchEvent(event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                scaleGestureListener.onActionUp();
            }
            // Runs after every event, not only on scale changes, so the drag listener always holds
            // the latest scale.
            scaleChanged();
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        });
    }

    /** The target is the view that zooms and moves; the image inside it is not touched. */
    public static GestureViewBinder bind(Context context, ViewGroup group, View targetView,
            ImageView imageView, OnGestureTouchListener listener) {
        // Gives null when there is nothing to bind, so callers must check the result before using
        // it.
        if (group == null || targetView == null) {
            return null;
        }
        return new GestureViewBinder(context, group, targetView, listener);
    }

    private void scaleChanged() {
        // ScrollGestureListener allows horizontal drags only above scale 1, so it needs every
        // scale change.
        scrollGestureListener.setScale(getScale());
        if (onScaleListener != null) {
            onScaleListener.onScale(getScale());
        }
        if (resultView != null) {
            resultView.invalidate();
        }
    }

    public float getScale() {
        return scaleGestureListener.getScale();
    }

    public void setScale(float scale) {
        // A scale set in code goes through the same update path as a pinch.
        scaleGestureListener.setScale(scale);
        scaleChanged();
    }

    public void setFullGroup(boolean fullGroup) {
        scaleGestureListener.setFullGroup(fullGroup);
    }

    public void setResultView(CorrectionResultView resultView) {
        this.resultView = resultView;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        onScaleListener = listener;
    }
}
