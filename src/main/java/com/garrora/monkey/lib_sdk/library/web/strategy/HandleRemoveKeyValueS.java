/*
 * Bridge handler tagged removeKeyValueHandler. It reads module and key from the page's JSON,
 * checks each with WebSpUtils, and removes the entry through WebSpUtils.remove. The reply is
 * CommonResponse JSON: code 0 with msg "success" when remove returns true, otherwise an error with
 * code 10500.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;
import com.garrora.monkey.lib_sdk.library.web.util.WebSpUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "removeKeyValueHandler")
public class HandleRemoveKeyValueS implements IHandleWebActionStrategy {
    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {
        try {
            JSONObject object = new JSONObject(paramJson);
            String module = object.optString("module");
            // Module is checked before key, and the first failure ends the request with one error
            // reply.
            if(!WebSpUtils.getInstance().verifyModule(module)){
                feedbackToWeb("module is null or length > 6",callBackFunction);
                return;
            }
            String key = object.optString("key");
            if(!WebSpUtils.getInstance().verifyKey(key)){
                feedbackToWeb("key is null or length > 16",callBackFunction);
                return;
            }
            // Unlike the put and get handlers, no value field is read or checked.
            if(WebSpUtils.getInstance().remove(key,module)){
                callBackFunction.onCallBack(CommonResponse.success("success"));
            }else {
                feedbackToWeb("移除失败",callBackFunction);
            }

        } catch (JSONException e) {
            // Invalid JSON ends the request before remove is ever called.
            feedbackToWeb("body is null or json parse error",callBackFunction);
            e.printStackTrace();
        }
    }

    /**
     * Error replies are dropped when the callback is null.
     */
    private void feedbackToWeb(String msg, CallBackFunction callBackFunction){
        if(callBackFunction != null){
            callBackFunction.onCallBack(CommonResponse.error(msg));
        }
    }

    @Override
    public void onRelease() {

    }
}
