/*
 * Bridge handler tagged getStatusBarHeightHandler. It reads the status bar height from DeviceUtil,
 * passes it through px2dip, and replies with JSON holding that number under "height". The request
 * body is ignored.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "getStatusBarHeightHandler")
public class HandleGetStatusBarHeightS implements IHandleWebActionStrategy {
    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String s, CallBackFunction callBackFunction) {
        FragmentActivity activity = protocol.getActivity();
        // With no activity there is no reply, since both DeviceUtil calls need it.
        if (activity != null) {
            try {
                JSONObject object = new JSONObject();
                //获取状态栏高度
                int statusBarHeight = DeviceUtil.getStatusBarHeight(activity);
                // The page gets px2dip's result for the pixel height, not the raw pixel count.
                object.putOpt("height", DeviceUtil.px2dip(activity, statusBarHeight));
                callBackFunction.onCallBack(object.toString());
            } catch (JSONException e) {
                // A putOpt failure is only logged and leaves the page without a reply.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease() {

    }
}
