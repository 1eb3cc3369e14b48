/*
 * Bridge handler tagged hideNavigationBarHandler. It calls hideTitleLayout on an
 * IWebAdapterProtocol host and sends nothing back. The request body is never read.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebAdapterProtocol;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

/***<p>
 * 大致描述功能：
 * 隐藏导航栏
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "hideNavigationBarHandler")
public class HandleHideTitleBarStrategy implements IHandleWebActionStrategy {



    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        // A plain IWebProtocol host has no title layout call, so the request does nothing there.
        if(protocol instanceof IWebAdapterProtocol){
            ((IWebAdapterProtocol) protocol).hideTitleLayout();
        }
    }

    @Override
    public void onRelease() {

    }
}
