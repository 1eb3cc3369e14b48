/*
 * Builds a WebView client for a BridgeWebView by passing the view to BridgeWebViewClient, and adds
 * no overrides of its own.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MonkeyWebViewClient extends BridgeWebViewClient {

    public MonkeyWebViewClient(BridgeWebView webView) {
        super(webView);
    }


}
