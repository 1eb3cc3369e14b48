/*
 * Applies pinch-zoom to a target view by setting scaleX and scaleY. scale holds the value
 * currently applied. scaleTemp holds the value committed at the end of the last gesture, or by
 * setScale or setSmoothScale, and each gesture multiplies it by the detector's factor. Zoom stays
 * below MAX_SCALE. When isFullGroup is true, onActionUp snaps a committed zoom below 1 back to 1.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.gesture;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    private View targetView;
    private static final float MAX_SCALE = 2f;
    private boolean isFullGroup = false;

    private float scale = 1;
    private float scaleTemp = 1;

    ScaleGestureListener(View view, ViewGroup group) {
        this.targetView = view;
    }

    void onActionUp() {
        // This reads scaleTemp, so it acts only on a zoom already committed by onScaleEnd,
        // setScale or setSmoothScale.
        if (this.isFullGroup && this.scaleTemp < 1) {
            scale = 1;
            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
            scaleTemp = scale;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The limit is exclusive. With scaleTemp 1.5, a factor of 1.2 gives 1.8 and is applied,
        // but 1.4 gives 2.1 and is skipped, so the view keeps its last applied value.
        if (scaleTemp * detector.getScaleFactor() < MAX_SCALE) {
            scale = scaleTemp * detector.getScaleFactor();
            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
        }
        // Returning false leaves the event unhandled, so the detector keeps accumulating, and its
        // factor stays relative to the point where this gesture began.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaleTemp = scale;
    }

    void setFullGroup(boolean isFullGroup) {
        this.isFullGroup = isFullGroup;
    }

    public void setScale(float scaleValue) {
        scale = scaleValue;
        scaleTemp = scale;
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
    }

    /**
     * 修改缩放比例
     */
    public void setSmoothScale(float scaleValue) {
        scale = scaleValue;
        // Both fields take the target value at once, so getScale returns it while the 200 ms
        // animation is still running.
        scaleTemp = scale;
        //动画设置
        PropertyValuesHolder holdX = PropertyValuesHolder.ofFloat("scaleX", scaleValue);
        PropertyValuesHolder holdY = PropertyValuesHolder.ofFloat("scaleY", scaleValue);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, holdX, holdY);
        animator.setDuration(200);
        animator.start();
    }

    public float getScale() {
        return scale;
    }

    public boolean isFullGroup() {
        return isFullGroup;
    }
}
