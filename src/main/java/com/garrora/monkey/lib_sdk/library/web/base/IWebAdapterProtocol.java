package com.garrora.monkey.lib_sdk.library.web.base;

/**
 * Host contract for handlers that need the title bar, loading dialog or back-key control.
 */
public interface IWebAdapterProtocol extends IWebProtocol {

    void changeNavBar(String title, String back, String more, String color);

    void hideTitleLayout();


    /**
     * 展示菜单按钮
     * @param text 内容
     * @param isShow 是否显示
     * @param isEnable 是否有效
     */
    void showRightView(String text, boolean isShow, boolean isEnable);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void disableExitHandler(boolean backCallback);
}
