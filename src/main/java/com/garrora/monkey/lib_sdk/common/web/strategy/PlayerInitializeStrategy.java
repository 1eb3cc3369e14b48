/*
 * Serves dictationPlayerInitializeHandler and pushes player events back to the page. handleAction
 * passes a non-empty dictationUrl to handleAudioPlay, which returns after its own emptiness check.
 * The two notifier methods each build a one-field JSON object and run it as a JavaScript call on
 * the given web view. dictationPlayerStateChanged is static, while dictationProgressChanged needs
 * an instance.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默写页面某个初始化操作
 */
@Action(actionName = "dictationPlayerInitializeHandler")
public class PlayerInitializeStrategy implements IHandleWebActionStrategy {

    public static final String PLAYER_INITIALIZE_HANDLER = "dictationPlayerInitializeHandler";

    private String oldUrl;

    /**
     * Example: state 2 runs javascript:dictationPlayerStateChanged({"state":2}) with no result
     * callback. A null web view is ignored.
     */
    public static void dictationPlayerStateChanged(BridgeWebView bridgeWebView, int state) {
        if(bridgeWebView != null){
            String methodName = "dictationPlayerStateChanged";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("state",state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // WebView.evaluateJavascript must be called on the main thread, so callers of both
            // notifiers have to be on it.
            bridgeWebView.evaluateJavascript("javascript:"+methodName+"("+jsonObject.toString()+")",null);
        }
    }

    public  void dictationProgressChanged(BridgeWebView bridgeWebView, float progress) {//执行js方法
        if(bridgeWebView != null){
            String methodName = "dictationProgressChanged";
            JSONObject jsonObject = new JSONObject();
            try {
                // The float is widened to a JSON number, so 0.5f gives {"progress":0.5}. NaN or
                // infinity makes put throw; the catch absorbs that, and an empty object {} is sent
                // instead.
                jsonObject.put("progress",progress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bridgeWebView.evaluateJavascript("javascript:"+methodName+"("+jsonObject.toString()+")",null);
        }
    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String dictationUrl = jsonObject.optString("dictationUrl");
            // A missing or empty dictationUrl ends the call silently. Bad JSON is only printed,
            // and no callback is made in either case.
            if(TextUtils.isEmpty(dictationUrl)){
                return;
            }
            handleAudioPlay(dictationUrl,bridgeWebView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleAudioPlay(String dictationUrl, BridgeWebView bridgeWebView) {
        if( TextUtils.isEmpty(dictationUrl)){
            return;
        }

    }




    @Override
    public void onRelease() {
        oldUrl = null;
    }
}
