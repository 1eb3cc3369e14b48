/*
 * Handles jumpToH5Handler: reads url and isFinish from the JSON body, hands the url to
 * CommonRouter.actionWeb with an empty third argument, and finishes the current activity when
 * isFinish is true.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.arouter.CommonRouter;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.json.JSONObject;

@Action(actionName= "jumpToH5Handler")
public class HandleJumpToH5Strategy implements IHandleWebActionStrategy {


    @Override
    public void onRelease() {

    }


    @Override
    public void handleAction(IWebProtocol protocol,
                             BridgeWebView bridgeWebView,
                             String body,
                             CallBackFunction function) {
        Activity activity = protocol.getActivity();
        // The page never gets a reply. Bad JSON, or a failure while routing or finishing, is
        // caught and only printed.
        try {
            JSONObject jsonObject = new JSONObject(body);

            // A missing url becomes an empty string, and isFinish defaults to false.
            String url = jsonObject.optString("url");
            boolean isFinish = jsonObject.optBoolean("isFinish");
            CommonRouter.actionWeb(activity,url,"");
            if(isFinish){
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
