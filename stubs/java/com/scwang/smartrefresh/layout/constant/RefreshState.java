// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry): states of a refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, RefreshReleased,
    LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish
}
