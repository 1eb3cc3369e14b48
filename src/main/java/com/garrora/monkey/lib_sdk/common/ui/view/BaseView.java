/*
 * Base UI contract: show plain, warning, error or success toasts with a given text, and show or
 * hide a floating loading view.
 */
package com.garrora.monkey.lib_sdk.common.ui.view;

public interface BaseView {

    /**
     *  展示Toast
     */
    void showToast(String tipText);

    /**
     *  展示警告Toast
     */
    void showWarningToast(String tipText);

    /**
     *  展示错误Toast
     */
    void showErrorToast(String tipText);


    /**
     *  展示成功Toast
     */
    void showSuccessToast(String tipText);

    /**
     *  展示悬浮框加载视图
     */
    void showFloatLoading();

    /**
     *  隐藏悬浮框加载视图
     */
    void hideFloatLoading();

}
