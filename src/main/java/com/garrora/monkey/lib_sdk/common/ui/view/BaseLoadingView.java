/*
 * Declares the loading, empty and error views a screen can show or hide, on top of the toast and
 * floating-loading calls inherited from BaseView. Page-level and fragment-level loading are shown
 * and hidden separately. One of the two showEmpty overloads takes an extra int imageIndex.
 */
package com.garrora.monkey.lib_sdk.common.ui.view;

public interface BaseLoadingView extends BaseView {

    /**
     *  展示页面加载视图
     */
    void showLoading();

    /**
     *  隐藏加载视图
     */
    void hideLoading();

    /**
     *  展示fragment加载视图
     */
    void showFragmentLoading();

    /**
     *  隐藏空视图
     */
    void hideEmpty();

    /**
     *  展示空视图
     */
    void showEmpty(int imageIndex, String title, String tipText, String retry);

    /**
     *  隐藏错误视图
     */
    void hideError();

    /**
     *  展示错误视图
     */
    void showError(String title, String tipText, String retry);

    /**
     *  显示空视图
     */
    void showEmpty(String title, String tipText, String retry);

    /**
     *  隐藏fragment加载视图
     */
    void hideFragmentLoading();

    /**
     *  显示网络错误的错误视图
     */
    void showNetError();

    /**
     *  显示服务器错误的错误视图
     */
    void showServerError();

}
