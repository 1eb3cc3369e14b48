/*
 * Bridge handler tagged getKeyValueHandler. It reads module, key and value from the page's JSON
 * and checks each in turn with the WebSpUtils singleton, stopping at the first rejection with an
 * error reply. It then answers with the result of WebSpUtils.get wrapped by
 * SuccessHandlerResponse. Every error goes through feedbackToWeb as CommonResponse.error with code
 * 10500.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;
import com.garrora.monkey.lib_sdk.library.web.response.SuccessHandlerResponse;
import com.garrora.monkey.lib_sdk.library.web.util.WebSpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***<p>
 * 大致描述功能：
 * 根据key获取value
 * </p>
 *-------------------------------------------------
 * returnType:
 * String value
 *-------------------------------------------------
 */
@Action(actionName = "getKeyValueHandler")
public class HandleGetKeyValueS implements IHandleWebActionStrategy {

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {

        try {
            JSONObject object = new JSONObject(paramJson);
            String module = object.optString("module");
            // Checks run in the order module, key, value, so a request failing several gets only
            // the first message.
            if(!WebSpUtils.getInstance().verifyModule(module)){
                feedbackToWeb("module is null or length > 6",callBackFunction);
                return;
            }
            String key = object.optString("key");
            if(!WebSpUtils.getInstance().verifyKey(key)){
                feedbackToWeb("key is null or length > 16",callBackFunction);
                return;
            }
            // The value read from the request is validated and passed to get along with key and
            // module.
            String value = object.optString("value");
            if(!WebSpUtils.getInstance().verifyValue(value)){
                feedbackToWeb("value 超过最大限制",callBackFunction);
                return;
            }
            // For example, if get returns "abc", the reply JSON holds value "abc", msg "success"
            // and code 0.
            callBackFunction.onCallBack(SuccessHandlerResponse.buildKeyValueS(WebSpUtils.getInstance().get(key,value,module)));
        } catch (JSONException e) {
            // Any JSON parse failure is reported with the same fixed message.
            feedbackToWeb("body is null or json parse error",callBackFunction);
            e.printStackTrace();
        }
    }

    /**
     * The null check lets validation failures pass silently when the page supplied no callback.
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
