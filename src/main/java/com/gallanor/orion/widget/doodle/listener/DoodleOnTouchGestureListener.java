/*
 * Converts each touch event of the doodle view into stroke calls. The touch point is first mapped
 * from view to picture coordinates; then a down event starts a stroke, a move extends it, and an
 * up or cancel ends it at that point.
 */
package com.gallanor.orion.widget.doodle.listener;

import android.view.MotionEvent;

import com.gallanor.orion.widget.doodle.DoodleView;

/**
 * Turns touches on the view into strokes of the doodle, in picture coordinates.
 */
public class DoodleOnTouchGestureListener {
    public interface ISelectionListener {
    }

    private final DoodleView doodle;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
    }

    /**
     * Returns false for any other action, such as a second pointer, so that event is not taken as
     * consumed.
     */
    public boolean onTouch(MotionEvent event) {
        float x = doodle.toPictureX(event.getX());
        float y = doodle.toPictureY(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doodle.startStroke(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                doodle.moveStroke(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doodle.endStroke(x, y);
                return true;
            default:
                return false;
        }
    }
}
