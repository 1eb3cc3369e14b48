/*
 * Bridge handler tagged disableExitHandler. It calls disableExitHandler(true) on a host that
 * implements IWebAdapterProtocol and replies nothing. HandleEnableExitStrategy sends false to the
 * same method.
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
 * 禁用back退出
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "disableExitHandler")
public class HandleDisableExitStrategy implements IHandleWebActionStrategy {


    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        // Other hosts ignore the request, and the request body is never read.
        if(protocol instanceof IWebAdapterProtocol){
            ((IWebAdapterProtocol) protocol).disableExitHandler(true);
        }
    }

    @Override
    public void onRelease() {

    }
}
