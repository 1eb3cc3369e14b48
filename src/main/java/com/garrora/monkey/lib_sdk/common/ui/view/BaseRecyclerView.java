/*
 * Adds list callbacks to the loading-view contract: refresh and load-more completion, an
 * end-of-data signal, showing the list content and enabling load-more.
 */
package com.garrora.monkey.lib_sdk.common.ui.view;

public interface BaseRecyclerView extends BaseLoadingView {

    /**
     *  刷新完成
     */
    void onRefreshCompleted();

    /**
     *  加载更多完成
     */
    void onLoadMoreComplete();

    /**
     *  没有更多数据了
     */
    void noMoreData();

    /**
     *  展示Recycle布局
     */
    void showRecycleContent();

    /**
     *  启动加载更多事件
     */
    void enableLoadMore();

}
