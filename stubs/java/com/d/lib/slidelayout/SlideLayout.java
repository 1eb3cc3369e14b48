// Stand-in for D-Lib's SlideLayout (library not served): a row whose last child is a menu that a
// swipe to the left reveals at its right edge and a swipe to the right hides again.
package com.d.lib.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideLayout extends FrameLayout {
    /** closeAll is asked when a touch starts on this row; onChange tells that the row opened or closed. */
    public interface OnStateChangeListener {
        boolean closeAll(SlideLayout layout);

        void onChange(SlideLayout layout, boolean isOpen);
    }

    private final int touchSlop;
    private OnStateChangeListener listener;
    private boolean open;
    private boolean enable = true;
    private float downX;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        setOpen(true, true);
    }

    public void close() {
        setOpen(false, true);
    }

    public void setOpen(boolean open, boolean withAnim) {
        this.open = open;
        float shift = open && getChildCount() > 1 ? -getChildAt(getChildCount() - 1).getWidth() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (withAnim) {
                child.animate().translationX(shift).start();
            } else {
                child.setTranslationX(shift);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(getChildCount() - 1);
            menu.layout(right - left, menu.getTop(), right - left + menu.getMeasuredWidth(), menu.getBottom());
            setOpen(open, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            if (listener != null) {
                listener.closeAll(this);
            }
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            boolean opened = event.getX() < downX;
            if (opened != open) {
                setOpen(opened, true);
                if (listener != null) {
                    listener.onChange(this, opened);
                }
            }
        }
        return true;
    }
}
