/*
 * A ScrollView that tracks whether it sits at the top, at the bottom or in between, and reports
 * this to one listener. Each scroll change recomputes both flags, then calls onScrolledToTop when
 * at the top and always calls onScrolledToBottom with the bottom flag.
 */
package com.gallanor.component.print_preview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {
    private boolean atTop = true;

    private boolean atBottom = false;

    private ISmartScrollChangedListener listener;

    public static interface ISmartScrollChangedListener {
        public void onScrolledToBottom(boolean scroll);

        public void onScrolledToTop();

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动的回调，在这里判断可以上下滑动
     */
    @Override
    protected void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
        if (getScrollY() == 0) {
            atTop = true;
            atBottom = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
            atTop = false;
            atBottom = true;
        } else {
            atTop = false;
            atBottom = false;
        }

        dispatchScrollState();
    }


    /**
     * 判断当前觉的状态，执行回调事件
     */
    private void dispatchScrollState() {
        if (atTop) {
            if (null != listener)
                listener.onScrolledToTop();
        }

        if (null != listener) {
            // Called on every scroll change, including false when not at the bottom, so the
            // listener also learns when the view leaves the bottom.
            listener.onScrolledToBottom(atBottom);
        }
    }

    /**
     * 提供给外部调用是否到达底部
     */
    public boolean isAtBottom() {
        return this.atBottom;
    }

    /**
     *  提供给外部调用是否到达顶部
     */
    public boolean isAtTop() {
        return this.atTop;
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and null stops callbacks.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }
}
