/*
 * A ViewPager whose finger swiping can be switched on or off, and whose single-argument page
 * changes use a configurable smooth flag. While scrolling is off, it declines to intercept
 * touches, so child views still receive them. It also consumes its own touch events without
 * paging. setScrollDuration swaps the pager's internal scroller by reflection for one with a fixed
 * duration.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 带控制是否可以左右滑动的ViewPager
 * 提供一个setScroll方法进行控制，默认不可以左右滑动
 */

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping stays disabled until setScroll(true) is called.
     */
    private boolean isScroll;

    private boolean smoothScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls jump instantly unless setSmoothScroll(true) was called first.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the gesture so it does not pass up to parents, while the
            // pager itself stays on the current page.
            return true;
        }
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setScrollDuration(int duration) {
        try {
            // Replaces the private scroller field by reflection. Any failure is caught and
            // printed, which leaves the existing scroller in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
            scroller.setmDuration(duration);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
