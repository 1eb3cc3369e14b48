/*
 * Bridge handler tagged enableExitHandler. It calls disableExitHandler(false) on an
 * IWebAdapterProtocol host, reversing HandleDisableExitStrategy, and never replies to the page.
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
 * 可用back退出 enableExitHandler
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */

@Action(actionName = "enableExitHandler")
public class HandleEnableExitStrategy implements IHandleWebActionStrategy {

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        // Non-adapter hosts skip the call, so exit behaviour on them stays as it was.
        if(protocol instanceof IWebAdapterProtocol){
            ((IWebAdapterProtocol) protocol).disableExitHandler(false);
        }
    }

    @Override
    public void onRelease() {

    }
}
