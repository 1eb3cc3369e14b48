/*
 * Draws a translucent dark layer over the whole view with rounded-rectangle holes cut out of it,
 * and routes touches by where they land. addRect and addRectF append holes to one shared path.
 * onDraw leaves that path out through a difference clip before filling the rest, and clear()
 * starts a new path. Every touch goes through the GestureDetector. A press inside the rectangle
 * last given to addRectF is refused so it reaches the views underneath, and a single tap outside
 * it calls the listener set through setOnClickListener.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 中空阴影view，中间镂空，四周有背景色
 */
public class HollowOutShadowView extends View implements GestureDetector.OnGestureListener {
    Paint paint;
    Path path;
    int bgColor;
    static final int FOCUS_COLOR = 0x00000000;//透明背景
    static final int BG_COLOR = 0x99000000;//阴影颜色
    /**
     * Kept here instead of being passed to View, so View's own click handling never fires it; only
     * onSingleTapUp calls it.
     */
    private View.OnClickListener onClickListener;
    /**
     * Built in init from this view's context with this view as its listener; onTouchEvent forwards
     * every event to it.
     */
    private GestureDetector gestureDetector;
    /**
     * addRectF sets this and clear() empties it. While empty, every touch is handled here. The given
     * RectF itself is stored, so later changes the caller makes to it move the pass-through area.
     */
    private RectF unShadowRectF = new RectF();

    public HollowOutShadowView(Context context) {
        this(context, null);
    }

    public HollowOutShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowOutShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HollowOutShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
        bgColor = BG_COLOR;
        gestureDetector = new GestureDetector(getContext(), this);

    }

    /**
     * Cuts a hole but leaves unShadowRectF unchanged, so touches on this hole are still taken by
     * the overlay. Holes pile up in the path until clear().
     */
    public void addRect(float left, float top, float right, float bottom, float rx, float ry) {
        RectF rectF = new RectF(left, top, right, bottom);
        path.addRoundRect(rectF, rx, ry, Path.Direction.CW);//顺时针
        invalidate();
    }

    public void addRectF(RectF rectF, float rx, float ry) {
        unShadowRectF = rectF;
        path.addRoundRect(rectF, rx, ry, Path.Direction.CW);//顺时针
        invalidate();
    }

    public void clear() {
        path = new Path();
        unShadowRectF = new RectF();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // DIFFERENCE removes every hole in the path from the clip, so the following drawRect
        // paints the dim color only around them.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        paint.setColor(FOCUS_COLOR);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false for a down inside the rectangle makes onTouchEvent report the event as
        // unhandled, so the rest of that gesture goes to the views below.
        return !unShadowRectF.contains(e.getX(), e.getY());
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!unShadowRectF.contains(e.getX(), e.getY()) && onClickListener != null) {
            onClickListener.onClick(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        onClickListener = l;
    }
}
