/*
 * Bridge handler tagged changeNavBarHandler. It parses the page's JSON into four strings
 * (leftIcon, color, title, bgColor) and passes them in that order to the host's changeNavBar. It
 * acts only when the host implements IWebAdapterProtocol, and it never calls back to the page.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebAdapterProtocol;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/***<p>
 * 大致描述功能：
 * 设置导航栏信息
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "changeNavBarHandler")
public class HandleChangeNavBarS implements IHandleWebActionStrategy {

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {
        try {
            // A host that is only an IWebProtocol has no nav bar method, so the request is dropped
            // without parsing or reply.
            if(protocol instanceof IWebAdapterProtocol) {
                IWebAdapterProtocol adapterProtocol = (IWebAdapterProtocol) protocol;
                JSONObject object = new JSONObject(paramJson);
                // optString returns an empty string for absent fields, so a partial request still
                // reaches changeNavBar with blanks in the missing slots.
                String leftIcon = object.optString("leftIcon");
                String color = object.optString("color");
                String title = object.optString("title");
                String bgColor = object.optString("bgColor");
                adapterProtocol.changeNavBar(leftIcon, color, title, bgColor);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the page gets no error reply.
            e.printStackTrace();
        }

    }

    @Override
    public void onRelease() {

    }
}
