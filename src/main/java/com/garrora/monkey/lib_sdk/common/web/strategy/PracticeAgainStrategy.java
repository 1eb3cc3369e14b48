/*
 * Registered for practiceAgainHandler. Both handleAction and onRelease are empty, so the call has
 * no effect and the page receives no reply.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

/**
 * 再练一次
 */
@Action(actionName = "practiceAgainHandler")
public class PracticeAgainStrategy implements IHandleWebActionStrategy {


    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {
    }

}
