// Stand-in for JsBridge (jcenter, served by no registry). A WebView whose pages call native
// handlers by name: the page calls window.AndroidBridge.call(name, data, callbackId); the handler
// registered under that name runs on the main thread, and its answer is handed back to the page
// as AndroidBridge_callback(callbackId, answer).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String name, String data, String callbackId) {
                mainHandler.post(() -> dispatch(name, data, answer -> evaluateJavascript(
                        "window.AndroidBridge_callback&&AndroidBridge_callback("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")",
                        null)));
            }
        }, "AndroidBridge");
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Runs the handler registered under name; without one the call is answered with nothing. */
    public void dispatch(String name, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(name);
        if (handler != null) {
            handler.handler(data, function);
        }
    }
}
