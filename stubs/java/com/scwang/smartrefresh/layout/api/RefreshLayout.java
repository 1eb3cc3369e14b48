// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry): the layout as seen by
// its header, footer and listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
