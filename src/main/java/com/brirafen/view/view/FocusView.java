/*
 * Draws a dimmed overlay over the whole view with one shape cut out as an undimmed focus hole, and
 * turns touches into click, long-click and scroll callbacks through a GestureDetector. The add
 * methods replace the hole path and copy its bounds into rectF, which subclasses use as the tap
 * area; reset clears both. onTouchEvent passes events to the detector, which calls back into the
 * OnGestureListener methods here, so the click listener is reached only from onSingleTapUp.
 */
package com.brirafen.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class FocusView extends View implements GestureDetector.OnGestureListener {

    Paint paint;
    Path path;
    private GestureDetector gestureDetector;
    /**
     * Stays 0 until the first horizontal scroll of a gesture fixes it at 1 or 2; cleared again on
     * ACTION_UP.
     */
    private int scrollDirection = 0;
    private int bgColor;
    @SuppressWarnings("unused")
    private   OnSwipeListener swipeListener;

    private OnClickListener clickListener;

    private OnLongClickListener longClickListener;
    @SuppressWarnings("unused")

    private OnGuideTouchUpOrCancelListener guideListener;
    /**
     * Bounds of the current focus shape; empty after reset, so contains() is false for every
     * point.
     */
    protected RectF rectF;

    @SuppressWarnings("unused")

    private boolean interceptTouch;
    public interface OnSwipeListener {
    }
    public interface OnGuideTouchUpOrCancelListener {

    }
    public FocusView(Context context) {
        super(context);
        initView(context);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        rectF = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
        // ARGB semi-transparent black (alpha 0xB2 of 0xFF), used until setBgColor is called.
        bgColor = 0xB2000000;
        // Passing this makes the listener overrides below the detector's callbacks.
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The hole comes from the clip: DIFFERENCE removes the path area, so the full-size fill
        // below only dims outside it; save and restore keep the clip from affecting later drawing
        // on this canvas.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if(longClickListener != null){
            longClickListener.onLongClick(this);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is previous x minus current x, so a finger moving left gives a positive value
        // and direction 1. Example: distanceX 12, distanceY -5 means horizontal dominates, so
        // direction becomes 1, and later scrolls in the same gesture cannot change it.
        if (scrollDirection == 0) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (distanceX > 0) {
                    scrollDirection = 1;
                } else {
                    scrollDirection = 2;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(clickListener != null){
            clickListener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(interceptTouch){
            if(rectF.contains(event.getX(), event.getY())){
                return false;
            }
        }
        // ACTION_MASK strips the pointer index bits so the check also matches multi-touch events;
        // resetting here lets the next gesture pick a fresh direction.
        if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
            scrollDirection = 0;
        }
        if(event.getAction() != MotionEvent.ACTION_UP){
            event.getAction();
        }
        return gestureDetector.onTouchEvent(event);
    }

    /** The one focus area: a circle, left undimmed; its bounds are the tap area. */
    public void addCircle(float x, float y, float radius) {
        path.reset();
        path.addCircle(x, y, radius, Path.Direction.CW);
        // The tap area is the circle's bounding square, so taps in its corners count too; for
        // x=100, y=100, radius=50 it is (50,50) to (150,150).
        rectF.set(x - radius, y - radius, x + radius, y + radius);
        invalidate();
    }

    /** The one focus area: a rounded rectangle, left undimmed; it is the tap area. */
    public void addRect(float left, float top, float right, float bottom, float rx, float ry) {
        addRectF(new RectF(left, top, right, bottom), rx, ry);
    }

    /**
     * Same as addRect for an existing RectF; rectF.set copies the values, so later changes to area
     * do not move the tap area.
     */
    public void addRectF(RectF area, float rx, float ry) {
        path.reset();
        path.addRoundRect(area, rx, ry, Path.Direction.CW);
        rectF.set(area);
        invalidate();
    }

    /** No focus area: the whole view is dimmed. */
    public void reset() {
        path.reset();
        rectF.setEmpty();
        invalidate();
    }

    public void setBgColor(int color){
        bgColor = color;
        invalidate();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is kept here rather than in View and runs from onSingleTapUp, since
        // onTouchEvent never hands events to View's own click handling.
        clickListener = l;
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    public void setOnGuideTouchUporCancelListener(OnGuideTouchUpOrCancelListener listener){
        guideListener = listener;
    }


}
