/*
 * Bridge handler tagged closeWebviewHandler. It finishes the host activity, ignores the request
 * body and never calls back.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

/***<p>
 * 大致描述功能：
 *
 * 关闭当前页面
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "closeWebviewHandler")
public class HandleCloseWebViewStrategy implements IHandleWebActionStrategy {
    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        Activity activity = protocol.getActivity();
        // A host without an activity makes the request a no-op.
        if(activity != null){
            activity.finish();
        }
    }

    @Override
    public void onRelease() {

    }
}
