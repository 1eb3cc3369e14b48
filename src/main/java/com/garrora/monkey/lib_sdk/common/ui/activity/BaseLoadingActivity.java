/*
 * Adds empty, error and loading states to BaseActivity. hideAndCreateView creates one
 * EmptyOrErrorView, sized with the title bar height, and every later call reuses it. Each show
 * method first dismisses the loading dialog and sets the retry text. The retry button ends up
 * calling the subclass's onRetry.
 */
package com.garrora.monkey.lib_sdk.common.ui.activity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.customview.loading.EmptyOrErrorView;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseLoadingView;

public abstract class BaseLoadingActivity<T extends BasePresenter> extends BaseActivity<T> implements BaseLoadingView, EmptyOrErrorView.OnRetryListener {
    private EmptyOrErrorView emptyOrErrorView;
    public abstract void onRetry();

    /**
     * 重试
     */
    @Override
    public void onRetryClick() {
        onRetry();
    }


    public boolean isErrorViewShow() {
        // Returns false when no empty or error view has been created yet.
        return emptyOrErrorView != null && emptyOrErrorView.isShow();
    }

    /**
     * 显示空视图
     */
    @Override
    public void showEmpty(String imageUri, String msg, String btnText) {
        hideAndCreateView(btnText);
        emptyOrErrorView.showEmpty(imageUri, msg);
    }

    @Override
    public void showEmpty(int res, String imageUri, String msg, String btnText) {
        hideAndCreateView(btnText);
        emptyOrErrorView.showEmpty(res, imageUri, msg);
    }

    /**
     * 显示错误视图
     */
    @Override
    public void showError(String imageUri, String msg, String btnText) {
        hideAndCreateView(btnText);
        emptyOrErrorView.showError(imageUri, msg);
    }

    @Override
    public void showNetError() {
        // showError first creates and shows the view with blank text. The view then gets the retry
        // label and the network-error text.
        showError("", "", "");
        hideAndCreateView(getString(R.string.monkey_sdk_click_retry));
        emptyOrErrorView.showNetworkError(
                getString(R.string.monkey_sdk_common_error_network_title),
                getString(R.string.monkey_sdk_common_error_network_text)
        );
    }

    @Override
    public void showServerError() {
        showError("", "", "");
        hideAndCreateView(getString(R.string.monkey_sdk_click_retry));
        emptyOrErrorView.showError(
                getString(R.string.monkey_sdk_common_error_server_title),
                getString(R.string.monkey_sdk_common_error_retry_text)
        );
    }


    @Override
    public void showLoading() {
        // An error view still on screen is hidden before the loading dialog appears.
        hideError();
        showFloatLoading();
    }

    @Override
    public void hideLoading() {
        hideFloatLoading();
    }

    @Override
    public void showFragmentLoading(){

    }

    @Override
    public void hideFragmentLoading(){

    }

    /**
     * 隐藏错误视图
     */
    @Override
    public void hideError() {
        if (emptyOrErrorView != null) {
            try {
                // Unlike hideEmpty, failures while hiding are printed and ignored.
                emptyOrErrorView.hide();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏空视图
     */
    @Override
    public void hideEmpty() {
        if (emptyOrErrorView != null) {
            emptyOrErrorView.hide();
        }
    }

    /**
     * 如果没有就创建
     */
    private void hideAndCreateView(String btnText) {
        // Dismissing the loading dialog here keeps it from covering the empty or error view.
        hideLoading();
        if (emptyOrErrorView == null) {
            emptyOrErrorView = new EmptyOrErrorView(mContext, getTitleBarHeight());
        }
        // The listener and the button text are set on every call, so each show call can change the
        // retry label.
        emptyOrErrorView.setRetryListener(this);
        emptyOrErrorView.setRetryText(btnText);
    }

    /**
     * 返回titlebar 高度
     */
    public int getTitleBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.monkey_sdk_title_bar_height);
    }

}
