// Stand-in for JsBridge (jcenter, served by no registry): the WebViewClient that a BridgeWebView
// installs; subclasses add their page handling.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
