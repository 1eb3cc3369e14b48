/*
 * Hosts a web page inside a loading fragment and hands the page's setup and lifecycle to a
 * BaseWebPageLogic that the subclass supplies. On setup it reads the URL, title and network-check
 * flag from the fragment arguments. It passes them to the logic's init, together with the
 * subclass's parent layout and container protocol. After that, URL loads, activity results, back
 * presses, destroy and visibility changes are forwarded to that logic.
 */
package com.garrora.monkey.lib_sdk.common.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.fragment.BaseLoadingMsdkFragment;
import com.garrora.monkey.lib_sdk.common.web.logic.BaseWebPageLogic;
import com.garrora.monkey.lib_sdk.common.web.protocol.WebContainerProtocol;

public abstract class BaseWebMsdkFragment<T extends BasePresenter> extends BaseLoadingMsdkFragment<T> {
    public static final String WEB_BEAN = "WEB_BEAN";//key
    public static final String WEB_URL = "url";//key
    public static final String WEB_TITLE = "title";//key
    public static final String WEB_CHECK_NET = "check_net";//key
    protected BaseWebPageLogic webLogicImpl;
    protected boolean isPageLoadError;

    @Override
    public void initUiAndData() {
        Bundle arg = getArguments();
        if (arg != null) {
            String strUrl = arg.getString(WEB_URL);
            String webTitle = arg.getString(WEB_TITLE);
            // The network check defaults to true when the argument is absent.
            boolean isCheckNet = arg.getBoolean(WEB_CHECK_NET, true);
            // With no arguments no logic is created, so webLogicImpl stays null and each
            // forwarding method below skips its call.
            initWebView(strUrl, webTitle, isCheckNet);
        }
    }

    protected void initWebView(String strUrl, String webTitle, boolean isCheckNet) {
        webLogicImpl = getWebPageLogic();
        // The logic is fetched before init runs, and getWebParentLayout must return a non-null
        // view because init reads its context.
        webLogicImpl.init(getWebParentLayout(), getWebContainerProtocol(), strUrl, webTitle, isCheckNet);
    }

    protected abstract WebContainerProtocol getWebContainerProtocol();

    protected abstract BaseWebPageLogic getWebPageLogic();

    protected abstract ViewGroup getWebParentLayout();

    protected void loadUrl(String url) {
        if (webLogicImpl != null){
            webLogicImpl.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webLogicImpl != null){
            webLogicImpl.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Always reports the back press as consumed; whether the page steps back, finishes the
     * activity or does nothing is decided inside the logic.
     */
    public boolean onBackPressed() {
        if (webLogicImpl != null){
            webLogicImpl.onBackPressed();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webLogicImpl != null){
            webLogicImpl.onDestroy();
        }
    }

    protected void onInvisible() {
        if (webLogicImpl != null){
            webLogicImpl.onInvisible();
        }
    }

    protected void onVisible(boolean firstVisible) {
        if (webLogicImpl != null){
            webLogicImpl.onVisible(firstVisible);
        }
    }
}
