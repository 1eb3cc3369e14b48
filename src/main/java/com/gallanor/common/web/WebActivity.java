/*
 * Shows a web page in a WebView under a native title bar whose color, visibility and title can be
 * set by query parameters in the page URL. A single WebListener is shared by both WebView clients.
 * It shows the loading dialog when a page starts, hides it when the page finishes and copies page
 * titles into the bar. Subclasses hook in through addJavascriptInterface, addWebSet and the
 * protected next-button views.
 */
package com.gallanor.common.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common.CommonActivity;
import com.gallanor.common.R;
import com.gallanor.common_config.util.AndroidBug5497Workaround;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.utils.StringUtils;
import com.gallanor.log.LogUtils;

import java.util.Map;
import java.util.Objects;

/**
 * Handles clicks itself only for the title bar's return button; clicks from any other view are
 * ignored by onClick.
 */
public class WebActivity extends CommonActivity implements View.OnClickListener {
    private static final String TAG = "WebActivity";

    /**
     * 导航栏颜色
     */
    private static final String NAV_COLOR = "_ht_navColor";
    /**
     * 导航栏标题
     */
    private static final String NAV_TITLE = "_ht_navTitle";

    /**
     * 隐藏导航栏后，导航栏由mImmersionView代替，其颜色由_ht_navColor控制
     */
    private static final String NAV_NEED_HIDE = "_ht_hideNav";

    /**
     * 用于控制状态栏（StatusBar）的参数
     * 如果为"0"，那么将状态栏设为透明，同时原生导航栏将被设为隐藏。
     */
    private static final String STB = "_stb";


    protected WebView mWebView;
    private WebSettings mWebSettings;
    private TextView mTvTitleBar;

    private LoadingDialog mLoadingDialog;
    /**
     * URL from the intent extra intent_key_web_url, reused by the reload button so a retry loads
     * the original address rather than the last page visited.
     */
    private String mWebViewUrl;
    private String mWebViewTitle;
    private LinearLayout mLlError;
    private TextView mTvReload;
    /**
     * Null unless the URL carried a non-empty _ht_navColor; when set it always starts with '#'.
     */
    private String mNavColor;
    /**
     * Colored strip shown where the title bar would be when _ht_hideNav is true or 1.
     */
    private View mImmersionView;
    private View mTitleBar;

    /**
     * Looked up in initTitleBar and given no behavior here, so subclasses can fill in a right-hand
     * action.
     */
    protected FrameLayout mNextLayout;
    protected ImageView mNextIcon;

    /**
     * Called once from initView after both clients are set and before the first load in initData,
     * so interfaces added here exist when the first page runs.
     */
    protected void addJavascriptInterface(WebView webView) {
    }

    /**
     * 子类重写该函数对WebSetting进行补充设置
     */
    protected void addWebSet(WebSettings webSetting) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        AndroidBug5497Workaround.assistActivity(this, true);
        // Order matters: updateNav in initData writes to the title-bar views found here, and
        // loadUrl needs the WebView that initView configures.
        initTitleBar();
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still up at destroy time, for example when the page never finished
        // loading.
        hideLoading();
    }

    private void initData() {
        // Only queues the dialog on the main looper, so it appears after onCreate returns.
        createLoadingDialog();
        mWebViewUrl = getIntent().getStringExtra("intent_key_web_url");
        LogUtils.w(TAG, mWebViewUrl);
        // Runs before the intent title is read, so intent_key_web_title wins over _ht_navTitle,
        // and a title later received by onReceivedTitle overrides both.
        updateNav(mWebViewUrl);

        if (getIntent().hasExtra("intent_key_web_title")) {
            mWebViewTitle = getIntent().getStringExtra("intent_key_web_title");
            // An empty extra leaves the title set by updateNav or the layout.
            if (!TextUtils.isEmpty(mWebViewTitle)) {
                mTvTitleBar.setText(mWebViewTitle);
            }
        }
        mWebView.loadUrl(mWebViewUrl);
    }

    protected void initTitleBar() {
        mTitleBar = findViewById(R.id.title_bar);
        mImmersionView = findViewById(R.id.immersion_view);
        mTvTitleBar = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        mNextLayout = findViewById(R.id.title_bar_next);
        mNextIcon = findViewById(R.id.iv_next);
        // Hidden by default; updateNav shows it only for _ht_hideNav true or 1.
        mImmersionView.setVisibility(View.GONE);

    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        mLlError = findViewById(R.id.ll_error);
        mTvReload = findViewById(R.id.tv_reload);
        // Settings go in before the clients and before any load, so the first page already uses
        // them.
        webSet();
        // mWebListener is set by a field initializer when the instance is built, so it is non-null
        // here and both clients get the same object.
        mWebView.setWebChromeClient(new BaseWebChromeClient(this, mWebListener));
        mWebView.setWebViewClient(new BaseWebViewClient(mLlError, mWebListener));
        addJavascriptInterface(mWebView);

        mTvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error layout first, then reloads the intent URL rather than whatever
                // page the WebView last reached.
                mLlError.setVisibility(View.GONE);
                mWebView.loadUrl(mWebViewUrl);
            }
        });
    }

    /**
     * For example, ?_ht_navColor=1a2b3c&_ht_hideNav=1 paints both bars #1a2b3c, shows the
     * immersion strip and hides the title bar.
     */
    private void updateNav(final String url) {
        Map<String, String> params = StringUtils.getUrlParams(url);

        if (params.containsKey(NAV_COLOR) && !TextUtils.isEmpty(params.get(NAV_COLOR))) {
            String navColor = params.get(NAV_COLOR);
            // Adds the missing '#', so ff0000 and #ff0000 both become #ff0000; the result must be
            // a value Color.parseColor accepts, or it throws IllegalArgumentException.
            if (!TextUtils.isEmpty(navColor) && !navColor.startsWith("#")) {
                mNavColor = "#" + navColor;
            } else {
                mNavColor = navColor;
            }
            mTitleBar.setBackgroundColor(Color.parseColor(mNavColor));
            mImmersionView.setBackgroundColor(Color.parseColor(mNavColor));
        }

        // _stb=0 takes precedence over _ht_hideNav: the window draws edge to edge with a
        // transparent status bar and both bars are hidden, so the page fills the screen.
        if (params.containsKey(STB) && Objects.equals(params.get(STB), "0")) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            mImmersionView.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.GONE);
        } else {
            // Only the exact strings true or 1 hide the title bar; any other value keeps it
            // visible, and the bar left visible is the one passed to setImmersionBar.
            if (params.containsKey(NAV_NEED_HIDE)) {
                if (Objects.equals(params.get(NAV_NEED_HIDE), "true")
                        || Objects.equals(params.get(NAV_NEED_HIDE), "1")) {
                    mImmersionView.setVisibility(View.VISIBLE);
                    setImmersionBar(mImmersionView);
                    mTitleBar.setVisibility(View.GONE);
                } else {
                    mImmersionView.setVisibility(View.GONE);
                    mTitleBar.setVisibility(View.VISIBLE);
                    setImmersionBar(mTitleBar);
                }
            } else {
                setImmersionBar(mTitleBar);
            }
        }

        // The key alone is enough, so an empty value clears the title.
        if (params.containsKey(NAV_TITLE)) {
            String navTitle = params.get(NAV_TITLE);
            mTvTitleBar.setText(navTitle.toString());
        }
    }

    private void webSet() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置使用WebView推荐的窗口,使内容适应手机屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置webview是否支持缩放
        mWebSettings.setSupportZoom(false);
        // 是否使用宽视图窗口支持<meta>标签
        mWebSettings.setUseWideViewPort(false);
        // 是否可缩放
        mWebSettings.setBuiltInZoomControls(false);
        // 开启 DOM storage 功能
        mWebSettings.setDomStorageEnabled(true);
        // HTTPS pages will not load HTTP subresources.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Runs after the defaults, so a subclass can override any of them.
        addWebSet(mWebSettings);
        // Passing true also removes disk cache files, so each open starts without cached
        // resources.
        mWebView.clearCache(true);
    }

    private void createLoadingDialog() {
        // mHandler belongs to the superclass and is created lazily, bound to the main looper.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(WebActivity.this);
                    mLoadingDialog.setMessage(getString(R.string.toast_loading));
                }

                // Avoids a second show if onPageStarted has already shown the dialog.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    private void hideLoading() {
        // Dismisses the dialog whenever it is showing, including while the activity is finishing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }


    protected WebListener mWebListener = new WebListener() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A null dialog means the posted task in createLoadingDialog has not run yet; the
            // isFinishing check keeps a dialog from opening on an activity that is closing.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
                mLoadingDialog.show();
            }
            LogUtils.d(TAG, "onPageStarted: ");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.e(TAG, "onReceivedTitle title = " + title);
            // Skips null titles and any containing about:blank or the page-cannot-open text, so
            // blank or failed pages keep the previous bar title.
            if (title != null && !title.contains("about:blank") && !title.contains("网页无法打开")) {
                mTvTitleBar.setText(title);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            LogUtils.d(TAG, "onPageFinished: ");
        }
    };

    @Override
    public void onBackPressed() {
        // 优先在WebView的历史记录中后退，无法后退时才关闭页面
        if (mWebView != null && mWebView.canGoBack() && !mWebView.getUrl().equals("about:blank")) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
