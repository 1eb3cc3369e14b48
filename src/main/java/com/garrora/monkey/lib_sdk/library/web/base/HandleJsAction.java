/*
 * Maps action names to strategy classes and creates one strategy instance per action name on first
 * use, then reuses it for later messages with that name. Classes enter through
 * registerActionHandle, the instance cache fills in handleAction, and onDestroy releases every
 * created instance and empties both maps.
 */
package com.garrora.monkey.lib_sdk.library.web.base;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.utils.Logger;

import java.util.HashMap;

public class HandleJsAction {
    private final IWebProtocol iWebProtocol;
    private final BridgeWebView mWebView;
    private final HashMap<String, Class<?>> mActionClassMap;
    private final HashMap<String, IHandleWebActionStrategy> mActionHandleMap;

    public HandleJsAction(IWebProtocol iWebAdapterProtocol,BridgeWebView webView) {
        mActionClassMap = new HashMap<>();
        mActionHandleMap = new HashMap<>();
        iWebProtocol = iWebAdapterProtocol;
        mWebView = webView;
        registerDefaultAction();
    }


    private void _register(Class cls) {
        if (cls.isAnnotationPresent(Action.class)) {
            Action action = (Action) cls.getAnnotation(Action.class);
            if (action == null) {
                return;
            }
            if (!TextUtils.isEmpty(action.actionName())) {
                mActionClassMap.put(action.actionName(), cls);
            }
            if (!TextUtils.isEmpty(action.actionNameOld())) {
                mActionClassMap.put(action.actionNameOld(), cls);
            }
        }
    }

    public void handleAction(String action, String body, CallBackFunction callBackFunction) {
        Logger.d("TtSy", "action:" + action + " body:" + body + " function:" + callBackFunction);
        try {
            IHandleWebActionStrategy strategy = mActionHandleMap.get(action);
            if(strategy == null){
                Class<?> clazz = mActionClassMap.get(action);
                if(clazz == null){
                    return;
                }
                // Needs a public no-argument constructor, and the old and new names of one class
                // get separate instances. Failures here or in the strategy are caught and printed,
                // and the callback is not invoked.
                strategy = (IHandleWebActionStrategy) clazz.getConstructor().newInstance();
                mActionHandleMap.put(action,strategy);
            }
            strategy.handleAction(iWebProtocol,mWebView,body,callBackFunction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        for(IHandleWebActionStrategy strategy : mActionHandleMap.values()){
            strategy.onRelease();
        }
        mActionHandleMap.clear();
        mActionClassMap.clear();
    }

    private void registerDefaultAction() {
    }

    public void onPause() {
    }
    public void onResume() {
    }

    public void registerActionHandle(Class<?> r){
        _register(r);
    }
}
