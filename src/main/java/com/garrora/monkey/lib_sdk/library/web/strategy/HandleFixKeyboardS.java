/*
 * Bridge handler tagged fixKeyboardHandler. It hands the host activity to
 * AndroidBug5497Workaround.assistActivity and sends no reply. The request body is ignored.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.util.AndroidBug5497Workaround;

/***<p>
 * 大致描述功能：
 * 辅助软键盘，避免软件盘挡住页面
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "fixKeyboardHandler")
public class HandleFixKeyboardS implements IHandleWebActionStrategy{

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        // getActivity() is called again on the next line, so both calls must return the same
        // activity for the check to cover the call.
        if(protocol.getActivity() != null){
            AndroidBug5497Workaround.assistActivity(protocol.getActivity());
        }
    }

    @Override
    public void onRelease() {

    }
}
