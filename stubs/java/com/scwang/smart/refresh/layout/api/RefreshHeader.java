// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): the served AAR is
// built against the old support library, which does not load beside AndroidX here.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
