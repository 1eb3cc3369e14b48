/*
 * Shows a web page whose URL and optional title come from intent extras, with a title bar and a
 * return button. onCreate sets the layout, and initView finds the views and sets up the WebView:
 * JavaScript on, single-column layout, no zoom, cache cleared. loadPage then shows a loading
 * dialog, starts the load and installs the clients. After that the dialog appears at each page
 * start and hides at each page finish. The header shows the intent title, or the page's own title
 * if none was given. Back moves through the page history before closing the activity.
 */
package com.gallanor.ginger.common.activity.webView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {

    public final static String EXTRA_PATH = "webview_path";
    public final static String EXTRA_TITLE = "webview_title";

    private ImageView returnButton;
    private TextView titleView;
    private WebView webView;
    /**
     * Created in showLoading, shown and hidden by the page callbacks, and dismissed in onDestroy.
     */
    private LoadingDialog loadingDialog;

    private String url;
    private String title;

    private void showLoading(){
        // Each call makes a new dialog. loadPage calls this once per onCreate.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading ));
        loadingDialog.show();
    }

    private void loadPage() {
        showLoading();
        // If the extra is missing, url is null.
        url = getIntent().getStringExtra(EXTRA_PATH);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title leaves the layout's own header text in place. onReceivedTitle can
        // replace it later.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        WebView view = webView;
        String url = this.url;
        view.loadUrl(url);
        // Reports the same view and URL to the analytics SDK.
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hide keeps the dialog for reuse at the next page start. The isFinishing check
                // stops the dialog being touched while the activity is closing.
                if (loadingDialog!=null && loadingDialog.isShowing() && !isFinishing()){
                    loadingDialog.hide();

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the dialog again for each later navigation, such as a followed link,
                // unless it is already showing.
                if (loadingDialog!=null && !loadingDialog.isShowing() && !isFinishing()){
                    loadingDialog.show();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the header when no intent title was given and the page
                // title is not empty.
                if (TextUtils.isEmpty(WebViewActivity.this.title) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

        });


    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        webView = findViewById(R.id.ginger_webview);
        webView.setBackgroundColor(getResources().getColor(R.color.white));

        titleView = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true); //设置运行JS脚本
        // Single-column layout with overview mode on and the wide viewport off. Together with zoom
        // disabled, pages are fitted to the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);


        // Passing true also deletes cached files on disk, so pages are fetched again on each
        // visit.
        webView.clearCache(true);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first. The activity closes only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); //返回上个页面
        }
        else {
            super.onBackPressed();
        } //退出H5界面
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The return button takes the same path as the system back key.
        if (v.getId()==R.id.title_bar_return) onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        // Must run after initView, because loadPage uses titleView and webView.
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here releases the dialog window even if a page was still loading.
        if (loadingDialog!=null)loadingDialog.dismiss();
    }
}
