/*
 * Registered for noLoginHandler, but handleAction ignores the call and sends no reply. onRelease
 * drops the stored callback and unregisters this instance from the default EventBus.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.greenrobot.eventbus.EventBus;

@Action(actionName = "noLoginHandler")
public class HandleNoLoginStrategy implements IHandleWebActionStrategy {

    private CallBackFunction function;

    @Override
    public void onRelease() {
        function = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {

    }
}
