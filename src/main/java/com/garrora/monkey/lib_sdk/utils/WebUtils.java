/*
 * Detaches a WebView from its parent and, when the screen is exiting, shuts it down and destroys
 * it, catching and logging any exception.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebUtils {
    public static void releaseWebView(final WebView webView, boolean isExit) {
        if (webView == null) {
            return;
        }
        try {
            // Detaching comes before destroy so the view is out of the hierarchy when destroyed;
            // with isExit false the WebView is only detached and stays usable.
            removeWebView(webView);
            if (isExit) {
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                // An empty page replaces the current content before history is cleared and the
                // view destroyed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();

                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                // A parent that is not a ViewGroup makes this cast throw, which is caught and
                // logged.
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
