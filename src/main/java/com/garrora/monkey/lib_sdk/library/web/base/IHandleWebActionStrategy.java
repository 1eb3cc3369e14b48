package com.garrora.monkey.lib_sdk.library.web.base;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Instances are built reflectively by HandleJsAction, one per action name, and reused until
 * onRelease.
 */
public interface IHandleWebActionStrategy {

    /**
     * H5容器点击事件回调
     *
     * @param protocol IWebProtocol(Webview所在的Activity或者Fragment)
     * @param webView  当前webView
     * @param body     当前回调的数据
     * @param function 需要返回的回调，可为null
     */
    void handleAction(IWebProtocol protocol, BridgeWebView webView, String body, CallBackFunction function);

    /**
     * 在Protocol中需要释放的时候触发
     */
    void onRelease();
}
