/*
 * Forwards each page title the WebView reports to a WebListener.
 */
package com.gallanor.common.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebView chrome client of WebActivity: hands the page title to the listener.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final WebListener listener;

    public BaseWebChromeClient(Activity activity, WebListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // No title goes out once the activity is finishing, so a closing screen is not updated; a
        // null listener is allowed.
        if (listener != null && !activity.isFinishing()) {
            listener.onReceivedTitle(view, title);
        }
    }
}
