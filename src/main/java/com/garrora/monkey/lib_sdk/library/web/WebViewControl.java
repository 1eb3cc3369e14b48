/*
 * Connects a BridgeWebView to the action dispatcher: one registered bridge handler receives every
 * page message, splits it into action and body, and passes both with the reply function to
 * HandleJsAction. It also runs page script functions on pause, show and back presses, turning the
 * back result into an IJsCallback outcome. The constructor creates the dispatcher,
 * registerJsActionHandler must be called to start receiving messages, and onDestroy releases the
 * handler instances the dispatcher created.
 */
package com.garrora.monkey.lib_sdk.library.web;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.HandleJsAction;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewControl {
    private HandleJsAction handleJsAction;

    public WebViewControl(IWebProtocol iWebProtocol, BridgeWebView webView){
        handleJsAction = new HandleJsAction(iWebProtocol,webView);
    }

    public void onDestroy(){
        if(handleJsAction != null){
            handleJsAction.onDestroy();
        }
    }

    public void pageOnPause(BridgeWebView webView){
        webView.evaluateJavascript("javascript:activityOnHide()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.i("TtSy","javascript:activityOnHide()"+s);
            }
        });
        if(handleJsAction != null){
            handleJsAction.onPause();
        }
    }

    public void pageOnShow(BridgeWebView webView){
        webView.evaluateJavascript("javascript:pageOnShow()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.i("TtSy","javascript:pageOnShow() "+s);
            }
        });
        if(handleJsAction != null){
            handleJsAction.onResume();
        }
    }

    /**
     * Returns null for null, empty or non-JSON text, and missing keys become empty strings. For
     * {"action":"copy","body":{"a":1}} it yields ("copy", "{"a":1}"), since a nested object is
     * returned as its JSON text.
     */
    public Pair<String,String> parseJsBridgeData(String data) {
        if(TextUtils.isEmpty(data)){
            return null;
        }
        try {
            JSONObject dataJson = new JSONObject(data);
            return Pair.create(dataJson.optString(JSConstants.KEY_ACTION),dataJson.optString(JSConstants.KEY_BODY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 动态添加Handler,若是在肯定不运行的页面添加时，需要自己调用onDestroy触发Handler的onRelease回调,否则不需要处理
     */
    public void addHandlerDynamic(Class<?> clazz){
        handleJsAction.registerActionHandle(clazz);
    }

    /**
     * The script result arrives JSON-encoded, and a missing status reads as 0. Only a result like
     * {"status":200} calls onSuccess. Any other status, a non-object result, empty text or the
     * string "null" calls onFailed.
     */
    public void handleJsBack(BridgeWebView webView, IJsCallback callback) {
        webView.evaluateJavascript("javascript:beforeCloseContainer()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if(callback == null) return;
                if(!TextUtils.isEmpty(s) && !TextUtils.equals(s,"null")){
                    try {
                        int status = new JSONObject(s).optInt("status");
                        if (status == 200) {
                            callback.onSuccess();
                        }else{
                            callback.onFailed();
                        }
                    } catch (JSONException e) {
                        Logger.e("TtSy", "javascript:beforeCloseContainer()");
                        callback.onFailed();
                    }
                }else{
                    callback.onFailed();
                }
            }
        });
    }

    public void registerJsActionHandler(BridgeWebView webView) {
        webView.registerHandler(JSConstants.JS_BRIDGE_EVENT_NAME, (data, function) -> {
            Logger.i("data:" + data);
            Pair<String, String> actionData = parseJsBridgeData(data);
            // Unparseable messages are dropped without calling function, so the page gets no
            // reply.
            if(actionData == null){
                return;
            }
            handleJsAction.handleAction(actionData.first, actionData.second, function);
        });
    }
}
