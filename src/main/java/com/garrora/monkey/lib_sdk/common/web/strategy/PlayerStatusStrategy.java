/*
 * Handles dictationPlayOrPauseHandler by parsing the body and reading its pause flag. The flag is
 * false when absent or not coercible to a boolean. The page receives no reply.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态切换
 */
@Action(actionName= "dictationPlayOrPauseHandler")
public class PlayerStatusStrategy implements IHandleWebActionStrategy {

    public static final String DICTATION_STATUS_HANDLER = "dictationPlayOrPauseHandler";

    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isPause = jsonObject.optBoolean("pause");
        } catch (JSONException e) {
            // Malformed JSON is only printed.
            e.printStackTrace();
        }
    }
}
