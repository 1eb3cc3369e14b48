/*
 * Configures one WebView at a time for the app's pages: a lazily created shared instance takes an
 * activity, WebView, error view and listener in setup, applies fixed settings, registers a
 * JavaScript bridge and installs both web clients, which share the one listener. A lifecycle
 * observer drops the stored references when that activity is destroyed.
 */
package com.gallanor.mibase.web;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class WebViewHelper {
    private FragmentActivity activity;
    private WebView webView;
    private WebSettings settings;
    private WebListener listener;

    private static WebViewHelper instance;

    public static WebViewHelper getInstance() {
        if (null == instance) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    private WebViewHelper() {
    }

    /**
     * Uses settings and webView, so it must run after setup assigns them; clearCache with true
     * also removes disk files.
     */
    private void applySettings() {
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        // In this mode an HTTPS page may not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.clearCache(true);
    }

    public void setup(FragmentActivity activity, WebView webView, View errorView,WebListener listener) {
        this.activity = activity;
        this.webView = webView;
        this.listener = listener;
        settings = webView.getSettings();
        applySettings();
        // Pages reach the bridge as the global gallanorJsBridge from the next page load on.
        webView.addJavascriptInterface(new MiJavascriptInterface(this.activity, webView, null), "gallanorJsBridge");
        //设置WebChromeClient
        this.webView.setWebChromeClient(new MiWebChromeClient(activity,listener));
        //设置WebViewClient
        this.webView.setWebViewClient(new MiWebViewClient(errorView, listener));

        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // The identity check keeps an earlier activity's destroy from clearing references
                // that a later setup call has already replaced.
                if (event == Lifecycle.Event.ON_DESTROY && WebViewHelper.this.activity == activity) {
                    WebViewHelper.this.activity = null;
                    WebViewHelper.this.webView = null;
                    WebViewHelper.this.settings = null;
                    WebViewHelper.this.listener = null;
                }
            }
        });
    }


}
