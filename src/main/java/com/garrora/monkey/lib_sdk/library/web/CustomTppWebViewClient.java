/*
 * Bridge web view client that lets subclasses claim URLs before the bridge's own handling, and
 * holds the page protocol handed over by CustomTppWebView.
 */
package com.garrora.monkey.lib_sdk.library.web;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.Logger;

public class CustomTppWebViewClient extends BridgeWebViewClient {

    protected IWebProtocol mWebProtocol;


    /**
     * Returning true here consumes the URL, so BridgeWebViewClient's handling of it is skipped.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.d("url:" + url);
        if (handleCommonUrl(webView, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);

    }


    public CustomTppWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    /**
     * Hook for subclasses; the base returns false, so every URL reaches the bridge client.
     */
    protected boolean handleCommonUrl(WebView view, String url) {
        return false;
    }


    public void setWebProtocol(IWebProtocol protocol){
        this.mWebProtocol = protocol;
    }
}
