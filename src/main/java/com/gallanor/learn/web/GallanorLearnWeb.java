/*
 * Wraps a caller-supplied WebView to show the study pages. The constructors store the activity,
 * views and link flag, then setupWebView configures settings, installs the gallanorJsBridge
 * JavaScript interface and attaches a chrome client and a page client. The page client shows the
 * optional loading view while a page loads. On main-frame host-lookup or timeout failures it swaps
 * to about:blank and shows the error view. When links open externally, it hands every intercepted
 * navigation to a new WebViewActivity through ARouter. Callers then use loadLearnUrl, and release
 * or destroyWebView when done.
 */
package com.gallanor.learn.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common.web.WebListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.web.MiJavascriptInterface;

public class GallanorLearnWeb {
    private static final String TAG = "<learn> GallanorLearnWeb";
    private FragmentActivity mActivity;
    private WebView mWebView;
    /**
     * When true, each link the page navigates to opens in a separate WebViewActivity instead of in
     * this view.
     */
    private boolean mOpenLinksExternally;
    /**
     * Optional, like the loading view; every callback checks both for null, which also covers the
     * state after release clears them.
     */
    private View mErrorView;
    private View mLoadingView;

    /**
     * Same as the listener constructor but with no WebListener, so page titles are not reported
     * anywhere.
     */
    public GallanorLearnWeb(FragmentActivity activity, WebView webView, boolean openLinksExternally, View errorView, View loadingView) {
        mActivity = activity;
        mWebView = webView;
        mOpenLinksExternally = openLinksExternally;
        mErrorView = errorView;
        mLoadingView = loadingView;

        setupWebView(null);
    }

    /**
     * The listener is not stored in a field; only the chrome client's closure holds it, for title
     * updates.
     */
    public GallanorLearnWeb(FragmentActivity activity, WebView webView, boolean openLinksExternally, View errorView, View loadingView, WebListener webListener) {
        mActivity = activity;
        mWebView = webView;
        mOpenLinksExternally = openLinksExternally;
        mErrorView = errorView;
        mLoadingView = loadingView;

        setupWebView(webListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebListener webListener) {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕内容
        webSetting.setLoadWithOverviewMode(true); // 缩放到屏幕的大小
        webSetting.setSupportZoom(true);// 放大缩小
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Clears the cache, disk files included, each time a wrapper is set up, so pages are
        // fetched again rather than served from earlier sessions.
        mWebView.clearCache(true);
        // 添加js交互接口
        mWebView.addJavascriptInterface(new MiJavascriptInterface(mActivity, mWebView, null), "gallanorJsBridge");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webListener != null) {
                    webListener.onReceivedTitle(view, title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d(TAG, "onPageFinished: ");
                super.onPageFinished(view, url);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(TAG, "onPageStarted: ");
                super.onPageStarted(view, url, favicon);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
             LogUtils.d(TAG,"onReceivedError error.getErrorCode() = " + error.getErrorCode() + " error.getDescription " + error.getDescription());
                // Only main-frame failures from host lookup or timeout count; subresource errors
                // such as images, and other error codes, are just logged. Loading about:blank
                // replaces the WebView's own error page before the error view is shown.
                if (request.isForMainFrame() && (error.getErrorCode() ==  WebViewClient.ERROR_HOST_LOOKUP || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT)) {
                    view.loadUrl("about:blank");
                    if (mErrorView != null){
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP status errors are only logged; the page stays as the server returned it.
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d(TAG,"onReceivedHttpError: " + errorResponse.getStatusCode() + " errorResponse.getReasonPhrase() = " + errorResponse.getReasonPhrase());

            }

            // With the external flag set, returning true keeps this view on its current page while
            // the URL opens in a new screen; otherwise the default lets this view load it. Loads
            // started through loadUrl, such as loadLearnUrl and the about:blank reset, do not pass
            // through this check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.d(TAG,"shouldOverrideUrlLoading request = " + request );
                if (mOpenLinksExternally) {
                    LogUtils.d(TAG,"request.getUrl().toString() = " + request.getUrl().toString() );
                    openInNewPage(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Older callback that takes a plain URL string; it applies the same rule, so link
            // handling matches on both callback paths.
            @Override
            public boolean shouldOverrideUrlLoading (WebView  view, String  url) {
                LogUtils.d(TAG,"shouldOverrideUrlLoading url = " + url);
                if (mOpenLinksExternally) {
                    openInNewPage(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Routes to the shared web screen, passing the URL under the intent_key_web_url extra.
     */
    private void openInNewPage(String url) {
        LogUtils.d(TAG, "linkJumpOutToNew: ");
        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", url)
                .navigation();
    }

    /**
     * true loads the mi-home page and false the resource page; both URLs carry the app version
     * (see LearnWebUtils).
     */
    public void loadLearnUrl(boolean isMiHomeTab) {
        String learnUrl;
        if (isMiHomeTab) {
            learnUrl = LearnWebUtils.getMiHomeUrl();
        } else {
            learnUrl = LearnWebUtils.getResourceUrl();
        }
        LogUtils.e(TAG, "learnUrl = " + learnUrl);
        mWebView.loadUrl(learnUrl);
    }

    /**
     * Stops any load before destroying; the wrapper's web view must not be used after this.
     */
    public void destroyWebView() {
        mWebView.stopLoading();
        mWebView.destroy();
    }

    /**
     * Lets go of the page's screen when its view goes: the bridge leaves the web view, which its
     * owner destroys.
     */
    public void release() {
        // Uses the same name the bridge was added under in setupWebView, so pages lose access to
        // it.
        mWebView.removeJavascriptInterface("gallanorJsBridge");
        // Dropping these references lets them be collected, while late callbacks still run without
        // error because they null-check the views.
        mActivity = null;
        mErrorView = null;
        mLoadingView = null;
    }
}
