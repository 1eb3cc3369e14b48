/*
 * Lifecycle and navigation calls a web page's logic must accept; BaseWebPageLogic implements them
 * and receives them from the hosting fragment.
 */
package com.garrora.monkey.lib_sdk.common.web.logic;

import android.content.Intent;

/**
 * @desc:  web页面基础功能交互
 */
public interface WebPageInterface {

    void finish();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onInvisible();

    void onVisible(boolean isFirstVisible);

}
