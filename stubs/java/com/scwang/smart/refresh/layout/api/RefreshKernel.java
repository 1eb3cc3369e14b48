// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): the served AAR is
// built against the old support library, which does not load beside AndroidX here.
package com.scwang.smart.refresh.layout.api;

/** The layout's handle that it gives its header; the header here asks nothing of it. */
public interface RefreshKernel {
}
