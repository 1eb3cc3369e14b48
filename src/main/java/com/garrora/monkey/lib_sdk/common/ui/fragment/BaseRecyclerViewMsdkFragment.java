/*
 * Adds pull-to-refresh and load-more hooks on top of the loading fragment. Subclasses assign
 * refreshLayout, and every hook here is a no-op while it is null. showRecycleContent hides both
 * the float loading and the empty panel once list data is ready.
 */
package com.garrora.monkey.lib_sdk.common.ui.fragment;

import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseRecyclerView;
import com.garrora.monkey.lib_sdk.module.module_refresh.PtrClassicFrameLayout;

public abstract class BaseRecyclerViewMsdkFragment<T extends BasePresenter> extends BaseLoadingMsdkFragment<T> implements BaseRecyclerView {
    protected PtrClassicFrameLayout refreshLayout;



    @Override
    public void showRecycleContent(){
        hideLoading();
        hideEmpty();
    }

    @Override
    public void enableLoadMore() {
        if(refreshLayout != null){
            refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void noMoreData() {
        if(refreshLayout != null){
            // Passes false, while onLoadMoreComplete passes true; both end the current load-more.
            refreshLayout.loadMoreComplete(false);
        }


    }

    @Override
    public void onLoadMoreComplete() {
        if(refreshLayout != null){
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onRefreshCompleted() {
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
        }
    }



}
