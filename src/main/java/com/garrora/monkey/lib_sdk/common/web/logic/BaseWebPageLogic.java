/*
 * Builds and drives one web page inside a container supplied by the host. init stores the
 * container, protocol, URL, title and network flag, then inflates the page layout, adds a title
 * bar, creates the WebView with its chrome client and JavaScript bridge, and loads the URL. Each
 * load first adapts the title bar and status bar to flags read from the URL. Back presses go to
 * the page's JavaScript first, then fall back to WebView history or to finishing the activity.
 * Lifecycle calls pause, resume or release the WebView and its bridge control.
 */
package com.garrora.monkey.lib_sdk.common.web.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.web.NewWebView;
import com.garrora.monkey.lib_sdk.common.web.protocol.WebContainerProtocol;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleBackWithStack;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleGetUserInfoStrategy;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleJumpToH5Strategy;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleJumpToPageStrategy;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleNoLoginStrategy;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleSensorsReportS;
import com.garrora.monkey.lib_sdk.common.web.strategy.HandleShareStrategy;
import com.garrora.monkey.lib_sdk.common.web.view.OnCommonTitleCallback;
import com.garrora.monkey.lib_sdk.common.web.view.WebCommonTitleView;
import com.garrora.monkey.lib_sdk.library.web.IJsCallback;
import com.garrora.monkey.lib_sdk.library.web.WebViewControl;
import com.garrora.monkey.lib_sdk.library.web.base.IWebAdapterProtocol;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandleCloseWebViewStrategy;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandleGetKeyValueS;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandleGetStatusBarHeightS;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandleHideTitleBarStrategy;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandlePutKeyValueS;
import com.garrora.monkey.lib_sdk.library.web.strategy.HandleRemoveKeyValueS;
import com.garrora.monkey.lib_sdk.library.web.util.AndroidBug5497Workaround;
import com.garrora.monkey.lib_sdk.library.web.util.JSUtils;
import com.garrora.monkey.lib_sdk.library.web.util.Utils;
import com.garrora.monkey.lib_sdk.library.web.util.WebUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

import per.goweii.statusbarcompat.StatusBarCompat;

public class BaseWebPageLogic implements WebPageInterface, IWebAdapterProtocol {

    /**
     * Title bar created in getHeaderView; changeNavBar, compatTitleView and onReceivedTitle all
     * restyle it.
     */
    private WebCommonTitleView tppCompatTitleView;

    private FrameLayout fl_title_parent;

    /*webview容器*/
    private LinearLayout ll_web_container;

    /*进度条*/
    protected ProgressBar progressBar2;

    /*web视图*/
    protected NewWebView webView;

    /*Android与html交互的桥梁*/
    protected WebViewControl webViewControl;

    /**
     * Floating back button from the layout; compatTitleView shows it only for translucent pages
     * that keep their title, and changeNavBar tints it.
     */
    private ImageView ivTransBack;

    /**
     * Current URL; loadUrl overwrites it even with an empty value, and compatTitleView reads its
     * display flags from it.
     */
    private String mUrl;

    private String mTitle;

    private boolean mCheckNet;

    private WebContainerProtocol containerProtocol;

    /**
     * Parent supplied by the host; the inner layout is inflated into it and every view below is
     * looked up from it.
     */
    private ViewGroup mContainer;

    private Context mContext;

    /**
     * Set by the page through disableExitHandler; while true, a system back press that the page's
     * JavaScript does not handle is ignored.
     */
    private boolean disableFinish;

    /**
     * Order matters here: the header must exist before loadUrl because compatTitleView styles it,
     * and the WebView must exist before loadUrl calls into it.
     */
    private void initInner() {
        View.inflate(mContext, R.layout.monkey_sdk_common_web_view_inner, mContainer);
        ll_web_container = mContainer.findViewById(R.id.ll_web_container);
        progressBar2 = mContainer.findViewById(R.id.progressBar2);
        ivTransBack = mContainer.findViewById(R.id.iv_trans_back);
        fl_title_parent = mContainer.findViewById(R.id.fl_title_parent);
        fl_title_parent.addView(getHeaderView());
        ivTransBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWebViewBack(false);
            }
        });
        initWebView();
        loadUrl(mUrl);
    }

    private void initWebView() {
        // Built on the application context, not the activity; code that needs the activity reaches
        // it through the container protocol.
        webView = new NewWebView(mContext.getApplicationContext());
        // Fully transparent background, so the container shows through wherever the page paints
        // nothing.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebProtocol(containerProtocol);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        ll_web_container.addView(webView);
        // Settings, chrome client and bridge are applied after the view is attached;
        // registerAction runs last because it adds handlers to the control created just before it.
        Utils.setWebSetting(mContext, webView, true);
        setWebChromeClient();
        webViewControl = new WebViewControl(this, webView);
        webViewControl.registerJsActionHandler(webView);
        registerAction();
    }

    @Override
    public void changeNavBar(String navType, String textColor, String title, String bgColor) {
        try {
            final FragmentActivity activity = getActivity();
            // Only the two known nav types change icon colors; any other value leaves the icons as
            // they were and tints the floating back button black.
            boolean isWhite = false;
            if ("white-back".equals(navType)) {
                isWhite = true;
                tppCompatTitleView.setLeftViewDark(false);
                StatusBarCompat.setIconMode(activity, false);
            } else if ("black-back".equals(navType)) {
                isWhite = false;
                tppCompatTitleView.setLeftViewDark(true);
                StatusBarCompat.setIconMode(activity, true);
            }
            // Color.parseColor throws on a malformed or missing color; the catch below then skips
            // the remaining steps, while changes already made stay in place.
            tppCompatTitleView.setTitleColor(Color.parseColor(textColor));
            tppCompatTitleView.setTitle(title);
            tppCompatTitleView.setBackgroundColor(Color.parseColor(bgColor));
            // The floating back button is tinted only while it is shown, for example white for
            // white-back.
            if (ivTransBack.getVisibility() == View.VISIBLE) {
                ivTransBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity,
                        isWhite ? R.color.monkey_sdk_white : R.color.monkey_sdk_black)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配状态栏
     */
    protected void compatTitleView() {
        // The pair holds the translucent flag first and the hide-title flag second; the four
        // branches below cover each combination.
        final Pair<Boolean, Boolean> statusBarFun = JSUtils.getStatusBarFun(mUrl);
        Boolean isTranslucent = statusBarFun.first;
        Boolean isHideTitle = statusBarFun.second;
        final FragmentActivity activity = getActivity();
        StatusBarCompat.setIconMode(activity, true);
        if (isHideTitle && isTranslucent) {
            //跳转隐藏 状态栏
            tppCompatTitleView.setVisibility(View.GONE);
            ivTransBack.setVisibility(View.GONE);
        } else if (isHideTitle) {
            // Hide-title alone: the only branch that leaves the title bar visible. It is pushed
            // down by the status bar height so it sits below the transparent status bar, and its
            // underline is hidden.
            StatusBarCompat.transparent(activity);
            StatusBarCompat.setIconMode(activity, true);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tppCompatTitleView.getLayoutParams();
            lp.topMargin = StatusBarCompat.getStatusBarHeight(activity);
            tppCompatTitleView.setLayoutParams(lp);
            tppCompatTitleView.showUnderline(View.GONE);
        } else if (isTranslucent) {
            //跳转增加 透明 状态栏
            tppCompatTitleView.setVisibility(View.GONE);
            // Translucent alone: the title bar is replaced by the floating back button.
            ivTransBack.setVisibility(View.VISIBLE);
        } else {
            //跳转默认，显示 状态栏
            tppCompatTitleView.setVisibility(View.GONE);
            // With neither flag, both the title bar and the floating back button are hidden and
            // the status bar is made transparent.
            ivTransBack.setVisibility(View.GONE);
            StatusBarCompat.transparent(activity);
            StatusBarCompat.setIconMode(activity, true);
        }
        //键盘覆盖
        if (JSUtils.isCompatSoft(mUrl)) {
            AndroidBug5497Workaround.assistActivity(activity);
        }

    }

    /**
     * Loading dialog, right view and activity-result hooks are left empty here; a subclass can
     * override them.
     */
    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void disableExitHandler(boolean hide) {
        disableFinish = hide;
    }

    @Override
    public void finish() {
        // Null-checked because the protocol may no longer return an activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 获取头部view
     */
    protected View getHeaderView() {
        tppCompatTitleView = new WebCommonTitleView(mContext);
        tppCompatTitleView.setBackgroundColor(Color.WHITE);
        // The title bar's back button uses the same JavaScript-first path as the floating button,
        // with isHandleSystemBack false so disableFinish never blocks it; the close button
        // finishes the activity directly.
        tppCompatTitleView.setOnCommonTitleCallback(new OnCommonTitleCallback() {
            @Override
            public void onBackPage() {
                onWebViewBack(false);
            }

            @Override
            public void onClosePage() {
                finish();
            }

            @Override
            public void onRightViewClick() {
            }
        });
        return tppCompatTitleView;
    }

    @Override
    public FragmentActivity getActivity() {
        return containerProtocol.getActivity();
    }

    /**
     * 处理进度条
     *
     * @param newProgress 当前进度 0-100
     */
    protected void handleTitleProgressView(int newProgress) {
        // Progress below 100 shows the bar with that value, for example 40; at 100 or above the
        // bar is hidden.
        if (progressBar2 != null) {
            if (newProgress >= 100) {
                progressBar2.setVisibility(View.GONE);
            } else {
                progressBar2.setVisibility(View.VISIBLE);
                progressBar2.setProgress(newProgress);
            }
        }

    }

    @Override
    public void hideTitleLayout() {
        ivTransBack.setVisibility(View.GONE);
        tppCompatTitleView.setVisibility(View.GONE);
    }


    /**
     * Activity results are ignored here even though the fragment forwards them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Must run before loadUrl, onRetry or back handling, which use the WebView and bridge without
     * a null check.
     */
    public void init(ViewGroup rootView, WebContainerProtocol containerProtocol, String aUrl, String aTitle, boolean aCheckNet) {
        this.mContainer = rootView;
        this.mContext = rootView.getContext();
        this.containerProtocol = containerProtocol;
        this.mUrl = aUrl;
        this.mTitle = aTitle;
        this.mCheckNet = aCheckNet;
        initInner();
    }

    public void loadUrl(String aUrl) {
        this.mUrl = aUrl;
        // An empty URL is stored but not loaded, and the bars keep their previous state.
        if (!TextUtils.isEmpty(aUrl)) {
            /** 配置toolbar显示状态 */
            compatTitleView();
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Reports the press as consumed even when disableFinish makes the fallback do nothing.
        onWebViewBack(true);
        return true;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The protocol is cleared before the WebView is released, and the bridge control is
            // torn down afterwards.
            webView.setWebProtocol(null);
            WebUtils.releaseWebView(webView, true);
        }
        if (webViewControl != null) {
            webViewControl.onDestroy();
        }
    }

    @Override
    public void onInvisible() {
        if (webView != null) {
            webView.onPause();
            // webViewControl is created together with webView in initWebView, so it is set
            // whenever webView is.
            webViewControl.pageOnPause(webView);
        }
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        if (webView != null) {
            webView.onResume();
            webViewControl.pageOnShow(webView);
        }
    }

    public void onRetry() {
        // Reloads the current page; init must have run first.
        webView.reload();
    }

    /**
     * Registers the JavaScript handler classes the page can call; it runs once from initWebView,
     * and a subclass can override it to change the set.
     */
    protected void registerAction() {
        webViewControl.addHandlerDynamic(HandleJumpToH5Strategy.class);
        webViewControl.addHandlerDynamic(HandleGetUserInfoStrategy.class);
        webViewControl.addHandlerDynamic(HandleNoLoginStrategy.class);
        webViewControl.addHandlerDynamic(HandleShareStrategy.class);
        webViewControl.addHandlerDynamic(HandleJumpToPageStrategy.class);
        webViewControl.addHandlerDynamic(HandleSensorsReportS.class);
        webViewControl.addHandlerDynamic(HandlePutKeyValueS.class);
        webViewControl.addHandlerDynamic(HandleGetKeyValueS.class);
        webViewControl.addHandlerDynamic(HandleRemoveKeyValueS.class);
        webViewControl.addHandlerDynamic(HandleBackWithStack.class);
        webViewControl.addHandlerDynamic(HandleHideTitleBarStrategy.class);
        webViewControl.addHandlerDynamic(HandleCloseWebViewStrategy.class);
        webViewControl.addHandlerDynamic(HandleGetStatusBarHeightS.class);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showRightView(String imgUrl, boolean isSupport, boolean isText) {
    }

    protected void onWebViewBack(final boolean isHandleSystemBack) {
        // The page's JavaScript gets the first chance to handle back; onSuccess does nothing more,
        // while onFailed falls back to native handling.
        webViewControl.handleJsBack(webView, new IJsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                // A system back press is ignored while disableFinish is set; the title-bar and
                // floating back buttons pass false and are never blocked.
                if (isHandleSystemBack && disableFinish) {
                    return;
                } else {
                    // Otherwise steps back in WebView history, and finishes the activity only when
                    // there is no history left.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    protected void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                handleTitleProgressView(newProgress);
                Logger.i("TtSy", "newProgress:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.i("TtSy", "title:" + title);
                // Skips empty titles and titles contained in the URL, such as when the WebView
                // reports part of the address as the title, so the bar keeps its previous text.
                if (tppCompatTitleView == null || TextUtils.isEmpty(title) || view.getUrl().contains(title)) {
                    return;
                }
                tppCompatTitleView.setTitle(title);
            }

        });
    }
}
