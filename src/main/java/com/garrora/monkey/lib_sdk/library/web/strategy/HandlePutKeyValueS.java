/*
 * Bridge handler tagged putKeyValueHandler. It parses module, key and value from the page's JSON,
 * checks each with WebSpUtils in that order, then stores the pair through WebSpUtils.put. It
 * replies success or error JSON built by CommonResponse. Storing under the gradeid key also
 * refreshes TMOPhotoCorrectionManager's sensor super properties.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;
import com.garrora.monkey.lib_sdk.library.web.util.WebSpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***<p>
 * 大致描述功能：
 * 放入key value
 * </p>
 *-------------------------------------------------
 * returnType:
 * String msg 描述信息
 * int code 错误码
 *-------------------------------------------------
 */
@Action(actionName = "putKeyValueHandler")
public class HandlePutKeyValueS implements IHandleWebActionStrategy {
    /**
     * Key whose write triggers the super-property refresh; compared with equals, so case matters.
     */
    private static final String DC_GRADE = "gradeid";

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {
        try {
            JSONObject object = new JSONObject(paramJson);
            String module = object.optString("module");
            // Each failed check replies once through feedbackToWeb and returns before anything is
            // stored.
            if(!WebSpUtils.getInstance().verifyModule(module)){
                feedbackToWeb("module is null or length > 6",callBackFunction);
                return;
            }
            String key = object.optString("key");
            if(!WebSpUtils.getInstance().verifyKey(key)){
                feedbackToWeb("key is null or length > 16",callBackFunction);
                return;
            }
            String value = object.optString("value");
            if(!WebSpUtils.getInstance().verifyValue(value)){
                feedbackToWeb("value 超过最大限制",callBackFunction);
                return;
            }
            // put's boolean decides the reply: true sends code 0 with msg "success", false sends
            // an error with code 10500.
            if(WebSpUtils.getInstance().put(key, value, module)){
                callBackFunction.onCallBack(CommonResponse.success("success"));
            }else {
                feedbackToWeb("移除失败",callBackFunction);
            }
            // 年级变更后刷新埋点公共属性
            if(key.equals(DC_GRADE)){
                // This runs after the reply is sent and whether put returned true or false, so any
                // gradeid write attempt that passes validation refreshes the properties.
                TMOPhotoCorrectionManager.getInstance().initSensorSuperProperties();
            }

        } catch (JSONException e) {
            // Parse failures never reach put or the gradeid refresh.
            feedbackToWeb("body is null or json parse error",callBackFunction);
            e.printStackTrace();
        }
    }

    /**
     * Skips the reply when the page gave no callback.
     */
    private void feedbackToWeb(String msg, CallBackFunction callBackFunction){
        if(callBackFunction != null){
            callBackFunction.onCallBack(CommonResponse.error(msg));
        }
    }

    private void feedbackToWeb2(String msg, CallBackFunction callBackFunction){
        if(callBackFunction != null){
            callBackFunction.onCallBack(msg);
        }
    }

    @Override
    public void onRelease() {

    }
}
