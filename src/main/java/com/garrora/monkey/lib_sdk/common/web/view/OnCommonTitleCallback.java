package com.garrora.monkey.lib_sdk.common.web.view;

/**
 * interface for web title callback
 */
public interface OnCommonTitleCallback {

    /**
     * WebCommonTitleView itself triggers only onBackPage and onRightViewClick, from clicks.
     */
    void onBackPage();

    void onClosePage();

    void onRightViewClick();
}
