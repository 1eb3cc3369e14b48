/*
 * Handles dictationQuitHandler by writing a log line under the "player" tag. It sends no reply to
 * the page and keeps no state.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.Logger;

/**
 * 退出
 */
@Action(actionName = "dictationQuitHandler")
public class PlayerQuitStrategy implements IHandleWebActionStrategy {

    public static final String DICTATION_QUIT_HANDLER = "dictationQuitHandler";//退出播放器

    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {
        Logger.i("player","退出播放");
    }
}
