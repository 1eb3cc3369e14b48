// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry): base of custom headers
// and footers, doing nothing on each event.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {
    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getView() {
        return this;
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
