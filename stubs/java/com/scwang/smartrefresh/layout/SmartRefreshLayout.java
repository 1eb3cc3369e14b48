// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry). A vertical layout around
// one scrolling content view: pulling down while the content is at its top refreshes (the header
// shows above the content); pulling up at its end loads more (the footer shows below), until
// finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(RefreshState newState, RefreshComponent component) {
        RefreshState old = state;
        state = newState;
        if (component != null) {
            component.onStateChanged(this, old, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None
                && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                startRefresh();
                return true;
            } else if (dy < -touchSlop && enableLoadMore && !noMoreData
                    && !content.canScrollVertically(1)) {
                startLoadMore();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startRefresh() {
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
        }
        moveTo(RefreshState.Refreshing, header);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
        }
        moveTo(RefreshState.Loading, footer);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (header != null) {
            header.onFinish(this, true);
            moveTo(RefreshState.RefreshFinish, header);
            header.getView().setVisibility(GONE);
        }
        moveTo(RefreshState.None, header);
        setNoMoreData(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (footer != null) {
            footer.onFinish(this, true);
            if (!noMoreData) {
                footer.getView().setVisibility(GONE);
            }
        }
        moveTo(RefreshState.None, footer);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) {
            footer.setNoMoreData(value);
            footer.getView().setVisibility(value ? VISIBLE : GONE);
        }
    }
}
