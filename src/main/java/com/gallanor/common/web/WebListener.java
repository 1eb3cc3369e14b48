package com.gallanor.common.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load and title callbacks that WebActivity receives from its WebView clients.
 */
public interface WebListener {
    /**
     * 页面开始加载
     *
     * @param view    WEB视图
     * @param url     URL
     * @param favicon favicon
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 页面加载完毕
     *
     * @param view WEB视图
     * @param url  URL
     */
    void onPageFinished(WebView view, String url);

    /**
     * 接收到标题之后
     *
     * @param view  WEB视图
     * @param title 标题
     */
    void onReceivedTitle(WebView view, String title);

}
