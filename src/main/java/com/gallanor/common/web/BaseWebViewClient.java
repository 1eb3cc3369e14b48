package com.gallanor.common.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallanor.log.LogUtils;

/**
 * The WebView client of WebActivity: reports page start and finish to the listener; when the host
 * cannot be found or the load times out it blanks the page and shows the error view; links of
 * other schemes than http(s) (market://, mailto:, tel: ...) go to the app that handles them.
 */
public class BaseWebViewClient extends WebViewClient {
    private static final String TAG = "BaseWebViewClient";
    private final View errorView;
    private final WebListener listener;

    public BaseWebViewClient(View errorView, WebListener listener) {
        this.errorView = errorView;
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.e(TAG, "onReceivedError: " + error.getErrorCode());
        if (request.isForMainFrame() && (error.getErrorCode() == ERROR_HOST_LOOKUP
                || error.getErrorCode() == ERROR_TIMEOUT || error.getErrorCode() == ERROR_CONNECT)) {
            view.loadUrl("about:blank");
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("about")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no app for " + uri);
        }
        return true;
    }
}
