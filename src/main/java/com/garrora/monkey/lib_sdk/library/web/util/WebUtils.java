/*
 * Detaches a WebView from its parent and, on request, tears it down. releaseWebView always calls
 * removeWebView first, so the view has left the hierarchy before destroy runs. Exceptions in
 * either method are caught and printed.
 */
package com.garrora.monkey.lib_sdk.library.web.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebUtils {
    /**
     * 释放 WebView
     *
     * @param webView  WebView
     * @param isDetach 移除后是否同时销毁
     */
    public static void releaseWebView(WebView webView, boolean isDetach) {
        if (webView == null) {
            return;
        }
        try {
            removeWebView(webView);
            // With isDetach false, the view is only removed and stays usable for attaching
            // elsewhere.
            if (!isDetach) {
                return;
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            // Loads an empty page after stopping, so the old page is replaced before history is
            // cleared and destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 WebView 从父布局中移除
     *
     * @param webView WebView
     */
    public static void removeWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            ViewParent parentView = webView.getParent();
            // Any parent is cast to ViewGroup; a ClassCastException for another parent type is
            // caught below.
            if (parentView != null) {
                ((ViewGroup) parentView).removeView(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
