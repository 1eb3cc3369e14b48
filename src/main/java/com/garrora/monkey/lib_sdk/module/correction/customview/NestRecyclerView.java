/*
 * A RecyclerView that shares touch gestures with a scrolling parent. On touch down it asks the
 * parent not to intercept. On move it hands the gesture back when the drag runs across its own
 * axis (chosen by setHorizontal), or when the list is already at an edge and the finger pushes
 * past it. isIntercept recomputes the edge flags from the layout manager on every move. onScrolled
 * records whether the list has scrolled during the current touch, which decides whether an edge
 * drag is kept or released. Focus requests from WebView children are ignored.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.monkey.lib_sdk.utils.Logger;

public class NestRecyclerView extends RecyclerView {

    /**
     * Refreshed by isIntercept on each move. Layout managers other than LinearLayoutManager leave
     * the previous values.
     */
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    private float mPrevMotionX;
    private float mPrevMotionY;


    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Y of the previous touch point. isIntercept compares it with the current Y to tell the
     * finger's direction.
     */
    private float mLastY = 0f;
    /**
     * isBottomToTop means the list is at its bottom and the finger moves up; isTopToBottom means
     * it is at its top and the finger moves down.
     */
    private boolean isTopToBottom = false;
    private boolean isBottomToTop = false;

    private boolean isHorizontal = false;
    /**
     * isCurrentTouch becomes true once the list scrolls during a touch, because onScrolled copies
     * isOnTouch. Up and cancel clear both flags.
     */
    private boolean isCurrentTouch = false;
    private boolean isOnTouch = false;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * ev is the current Y. Both flags are reset first, so they describe only this move.
     */
    private void isIntercept(float ev) {
        isTopToBottom = false;
        isBottomToTop = false;
        final LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both branches read the same positions.
        if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager mTempLayoutManager = ((GridLayoutManager) layoutManager);
            lastVisibleItemPosition = mTempLayoutManager.findLastVisibleItemPosition();
            firstVisibleItemPosition = mTempLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mTempLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = mTempLayoutManager.findLastVisibleItemPosition();
            firstVisibleItemPosition = mTempLayoutManager.findFirstVisibleItemPosition();
        }

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0) {
            // Example: 20 items, last visible position 19, no downward scroll left, and Y 300
            // after 320 gives isBottomToTop.
            if (lastVisibleItemPosition == totalItemCount - 1 && !canScrollVertically(1)) {
                if (ev < mLastY) {
                    isBottomToTop = true;
                }
            }

            if (firstVisibleItemPosition == 0 && !canScrollVertically(-1)) {
                if (ev > mLastY) {
                    isTopToBottom = true;
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Runs on every scroll. A scroll that happens while a touch is active marks that touch as
        // having scrolled the list.
        isCurrentTouch = isOnTouch;
    }

    /**
     * 横向起作用
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any move that is more horizontal than vertical is taken from the children, for example
        // dx 30 and dy 10. dx and dy are measured from the down point, since moves do not update
        // it.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mPrevMotionX = x;
                mPrevMotionY = y;
                // The gesture is claimed up front; onTouchEvent releases it to the parent later if
                // needed.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = x - mPrevMotionX;
                final float dy = y - mPrevMotionY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            // Set on every event so that a scroll during this gesture marks isCurrentTouch.
            isOnTouch = true;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = event.getY();
                    mPrevMotionX = x;
                    mPrevMotionY = y;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float dx = x - mPrevMotionX;
                    final float dy = y - mPrevMotionY;
                    float eventY = event.getY();
                    // In horizontal mode a mostly vertical drag goes to the parent; otherwise a
                    // mostly horizontal drag does. Example: a vertical list with dx 40 and dy 10
                    // releases.
                    if (isHorizontal) {
                        if (Math.abs(dx) < Math.abs(dy)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return super.onTouchEvent(event);
                        }
                    } else {
                        if (Math.abs(dx) > Math.abs(dy)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return super.onTouchEvent(event);
                        }
                    }
                    isIntercept(eventY);
                    // At an edge with the finger pushing past it, the list keeps the event if it
                    // already scrolled during this touch. Otherwise it releases the gesture and
                    // returns false. The top edge counts only for vertical lists.
                    if (isBottomToTop || (isTopToBottom && !isHorizontal)) {
                        if (isCurrentTouch) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Updated only when the move was not handed off.
                    mLastY = eventY;
                    break;
                case MotionEvent.ACTION_UP:
                    isCurrentTouch = false;
                    isOnTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isCurrentTouch = false;
                    isOnTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception is logged, and the event still goes to the default handling below.
            Logger.d("出现异常"+e.toString());
        }
        return super.onTouchEvent(event);
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // A WebView child that takes focus is not passed to the RecyclerView's focus handling.
        if (focused instanceof WebView) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

}
