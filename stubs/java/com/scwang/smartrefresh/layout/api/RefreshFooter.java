// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshComponent {
    /** Shows that no more data follows; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
