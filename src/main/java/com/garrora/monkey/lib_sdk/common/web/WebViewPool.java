/*
 * Keeps a small process-wide pool of WebViews so a page can reuse one instead of building a new
 * view. Each pooled view is created around a MutableContextWrapper. getWebView points that wrapper
 * at the requesting activity. recycle points it back at the application context, then either
 * queues the view or destroys it when the pool is full.
 */
package com.garrora.monkey.lib_sdk.common.web;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.garrora.monkey.lib_sdk.utils.Logger;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class WebViewPool {
    private static WebViewPool mWebPools;
    private static final AtomicReference<WebViewPool> mAtomicReference = new AtomicReference<>();
    private static final String TAG = WebViewPool.class.getSimpleName();
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size limit clamped between 2 and 4: with 8 processors min(7, 4) gives 4, while with 2
     * processors min(1, 4) gives 1, which is raised to 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;

    private final Queue<WebView> mWebViews = new LinkedBlockingQueue<>();
    private final Object lock = new Object();

    private WebViewPool() {

    }

    /**
     * Lock-free singleton: if another thread wins the compareAndSet, the loop runs again and
     * returns that thread's instance, and the pool built here is dropped.
     */
    public static WebViewPool getInstance() {
        while (true) {
            WebViewPool instance = mAtomicReference.get();
            if (instance != null) {
                return instance;
            }
            if (mAtomicReference.compareAndSet(null, new WebViewPool())) {
                mWebPools = mAtomicReference.get();
                return mWebPools;
            }
        }
    }

    private WebView getWebViewInternal(Activity activity) {
        MutableContextWrapper contextProxy;
        WebView webView;
        webView = mWebViews.poll();
        if (webView == null) {
            /*
             * 用可替换 Context 的包装创建 WebView，
             * 回收时可把 Context 切回 ApplicationContext
             */
            synchronized (lock) {
                return new WebView(new MutableContextWrapper(activity));
            }
        }
        // Only views whose context is a MutableContextWrapper are ever queued, so this cast holds
        // for any polled view.
        contextProxy = (MutableContextWrapper) webView.getContext();
        contextProxy.setBaseContext(activity);
        return webView;
    }

    private void recycleInternal(WebView webView) {
        try {
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper contextProxy = (MutableContextWrapper) webView.getContext();
                contextProxy.setBaseContext(contextProxy.getApplicationContext());
                // Recycled views are kept until the queue reaches the size limit; after that each
                // further view is destroyed instead of queued.
                if (mWebViews.size() < corePoolSize) {
                    mWebViews.offer(webView);
                } else {
                    webView.destroy();
                }
            }
            if (webView.getContext() instanceof Activity) {
                Logger.e(TAG, "if context instance activity with leak");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebView getWebView(Activity activity) {
        return getWebViewInternal(activity);
    }

    public void recycle(WebView webView) {
        recycleInternal(webView);
    }
}
