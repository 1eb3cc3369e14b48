// Stand-in for SmartRefreshLayout 1.x (jcenter, served by no registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
