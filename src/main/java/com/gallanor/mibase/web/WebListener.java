/*
 * Callbacks a host implements to learn of page starts and finishes, received titles and load
 * errors.
 */
package com.gallanor.mibase.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebListener {
    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onTitleReceived(WebView view, String title);

    void onLoadError(String description, int errorCode, String url);

}
