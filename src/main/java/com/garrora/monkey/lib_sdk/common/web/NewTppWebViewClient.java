/*
 * Extends the bridge-aware web view client to log page events and relay them to the inherited web
 * protocol. When that protocol also implements IWebClientStatusProtocol, it is told when a page
 * starts, when a page finishes (with the page title) and when a load error occurs, so the
 * container can update its title and error state. Other protocols only get the logging. URL
 * overrides and HTTP status errors are logged and otherwise left to the base client.
 */
package com.garrora.monkey.lib_sdk.common.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.garrora.monkey.lib_sdk.library.web.CustomTppWebViewClient;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.listener.IWebClientStatusProtocol;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

/**
 * 描述：自定义 webViewClient
 */
public class NewTppWebViewClient extends CustomTppWebViewClient {
    private static final String TAG = "_WebViewClient";

    private boolean isFirstLoad;

    @Override
    protected boolean handleCommonUrl(WebView view, String url) {
        // Returns false for every URL.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.i("TtSy" + TAG, "onPageFinished:" + url);
        // The title passed on is the one the WebView reports at the moment loading finishes.
        if (mWebProtocol instanceof IWebClientStatusProtocol) {
            ((IWebClientStatusProtocol) mWebProtocol).onPageFinished(view.getTitle());
        }
        if (!isFirstLoad) {
            return;
        }
        isFirstLoad = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.i("TtSy" + TAG, "onPageStarted:" + url);
        if (mWebProtocol instanceof IWebClientStatusProtocol) {
            ((IWebClientStatusProtocol) mWebProtocol).onPageStarted();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.e("TtSy" + TAG, "onReceivedError:" + errorCode + " msg:" + description + " failingUrl:" + failingUrl);
        if (mWebProtocol instanceof IWebClientStatusProtocol) {
            ((IWebClientStatusProtocol) mWebProtocol).onPageLoadError(errorCode, description);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP status errors are only logged after the base client's handling and are not passed
        // to the status protocol.
        Logger.e("TtSy" + TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + " url:" + request.getUrl());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.e("onReceivedSslError:" + error, " errorCode:" + error.getPrimaryError());
        if (!AppUtils.isOnline()) {
            if (error.getPrimaryError() == SslError.SSL_INVALID || error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger.i("TtSy" + TAG, "url:" + request.getUrl());
        // Logs the requested URL and leaves the decision to the base client.
        return super.shouldOverrideUrlLoading(view, request);
    }

    public NewTppWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
