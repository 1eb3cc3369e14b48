// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry): what a header or footer
// shows while the layout pulls, refreshes and finishes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshComponent {
    View getView();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns how long, in ms, the finished state stays shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
