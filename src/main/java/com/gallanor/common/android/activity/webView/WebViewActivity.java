/*
 * Shows a web page inside the app, taking its address and an optional title from the extras
 * "webview_path" and "webview_title" of the launching intent. onCreate inflates the layout,
 * initView sets up the title bar and WebView, and then initWebView loads the page. The page
 * clients show this screen's progress dialog while a page loads, and fill in the title from the
 * page when none was passed. Back, whether from the system or the title bar's return button, first
 * walks back through the WebView history and only then closes the screen.
 */
package com.gallanor.common.android.activity.webView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.widget.LoadingDialog2;

public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {
    private WebView webView;
    private TextView titleView;
    /**
     * This screen's own progress dialog: created and shown before the first load, hidden when each
     * page finishes, shown again when the next page starts, and dismissed in onDestroy.
     */
    protected LoadingDialog2 loadingDialog6;
    protected String url;
    protected String title;

    private void showLoadingDialog() {
        loadingDialog6 = new LoadingDialog2(this);
        loadingDialog6.setMessage(getString(R.string.toast_process));
        loadingDialog6.show();
    }

    /**
     * Must run after initView, because it writes to titleView and webView, which initView looks
     * up.
     */
    private void initWebView() {
        showLoadingDialog();
        url = getIntent().getStringExtra("webview_path");
        title = getIntent().getStringExtra("webview_title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isShowing and isFinishing checks skip the dialog when it is already hidden
                // or when the activity is closing.
                if (loadingDialog6 != null && loadingDialog6.isShowing() && !isFinishing()) {
                    loadingDialog6.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The first load's dialog comes from showLoadingDialog, so this branch reopens it
                // for each later navigation inside the WebView.
                if (loadingDialog6 != null && !loadingDialog6.isShowing() && !isFinishing()) {
                    loadingDialog6.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every followed link itself instead of
                // handing it to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(WebViewActivity.this.title) && !TextUtils.isEmpty(title)) { // 当从参数接收title已经显示，则不需要更新title
                    titleView.setText(title);
                }
            }
        });
    }

    private void initView() {
        statusBarHelper.applyStatusBar(getActivity(), findViewById(R.id.title_bar));
        webView = findViewById(R.id.ginger_webview);
        webView.setBackgroundColor(getResources().getColor(R.color.black));
        titleView = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        // JavaScript is on, zoom is off and the wide viewport is off, so pages lay out at the
        // view's width; clearCache(true) also drops disk-cached files, so each visit fetches the
        // page again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.clearCache(true);
    }

    @Override
    public void onBackPressed() {
        // When the WebView has history, for example after following one link, Back returns to the
        // previous page; only with no history does the activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismiss, unlike the hide used after loading, removes the dialog's window when the
        // activity is destroyed.
        if (loadingDialog6 != null) {
            loadingDialog6.dismiss();
        }
    }
}
