/*
 * Bridge handler tagged checkNetworkHandler. It answers the page with "1" when NetworkUtil reports
 * the network available and "0" otherwise, sent as plain text rather than a JSON object. The
 * request body is ignored.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.NetworkUtil;

/***<p>
 * 大致描述功能：
 * 检测网络可用性
 * </p>
 *-------------------------------------------------
 * returnType:
 * int 1 网络可用，0 网络不可用
 *-------------------------------------------------
 */
@Action(actionName = "checkNetworkHandler")
public class HandleCheckNetWorkStrategy implements IHandleWebActionStrategy {

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {
        FragmentActivity activity = protocol.getActivity();
        // With no activity there is no reply at all, not even "0", so the page's callback never
        // fires.
        if(activity == null){
            return;
        }
        // Starts at 0 and becomes 1 only if isNetAvailable() is true; e.g. offline yields the
        // string "0".
        int netType = 0 ;
        if(NetworkUtil.isNetAvailable()){
            netType = 1;
        }
        if(callBackFunction != null){
            callBackFunction.onCallBack(String.valueOf(netType));
        }
    }

    @Override
    public void onRelease() {

    }
}
