/*
 * Passes each touch event of the doodle view straight to its gesture listener and returns the
 * listener's answer on whether the event was consumed.
 */
package com.gallanor.orion.widget.doodle.listener;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Hands the view's touch events to its gesture listener.
 */
public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return listener.onTouch(event);
    }
}
