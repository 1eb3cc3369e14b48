// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): the served AAR is
// built against the old support library, which does not load beside AndroidX here.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh(int delayed);
}
