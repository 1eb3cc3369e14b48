/*
 * Shows a URL in a WebView beneath a small action bar that has a back button and a title taken
 * from the page; the URL arrives in the arguments under OPEN_URL. handleArguments reads the URL,
 * doInflateView binds the views, and doActivityCreated configures the WebView and posts a delayed
 * message. The handler for that message checks night mode and then loads the page. Back presses
 * walk the WebView history first. The action bar gains extra side padding on wide screens, and the
 * lifecycle hooks pause, resume and destroy the WebView.
 */
package com.norlatix.sdk.common.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.sdk.common.R;
import com.norlatix.sdk.common.base.BaseFragment;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.data.UCashierConfig;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.common.utils.Utils;

public class WebFragment extends BaseFragment {
    /**
     * Argument key under which callers pass the URL to open.
     */
    public static final String OPEN_URL = "WebFragment";
    private static final String TAG = "WebFragment";

    private static final int MSG_LOAD_URL = 1;

    private WebView mWebView;
    private View mActionBarView;
    private ImageView mBackView;
    private TextView mTitleView;

    /**
     * Integer.MIN_VALUE means the value has not been captured yet. The layout's own paddings are
     * recorded on the first setActionBarPadding call, so extra padding is added to them and never
     * stacks on earlier extra padding.
     */
    private int mOriginActionBarPaddingStart = Integer.MIN_VALUE;
    private int mOriginActionBarPaddingEnd = Integer.MIN_VALUE;

    private String mOpenUrl;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_URL) {
                if (!TextUtils.isEmpty(mOpenUrl) && mWebView != null) {
                    boolean isNightMode = Utils.isNightMode(getActivity());
                    // If the effective mode, which UCashierConfig may force, differs from the
                    // activity's current night mode, the activity is recreated and nothing is
                    // loaded here.
                    if (isNightMode() != isNightMode) {
                        getActivity().recreate();
                        return;
                    }
                    setWebViewUiMode();
                    mWebView.loadUrl(mOpenUrl);
                }
            }
        }
    };

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        mBackView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                CommonLog.d(TAG, "mBackView click");
                doBackPressed();
            }
        });
        // initView must run before the load message is handled, so the settings and clients are in
        // place for the first loadUrl.
        initView();
        if (mWebView != null) {
            Message message = Message.obtain();
            message.what = MSG_LOAD_URL;
            // The load is deferred 10 ms through the handler. doDestroy clears pending messages,
            // so this message cannot fire after teardown.
            mHandler.sendMessageDelayed(message, 10);
        }
    }

    private void initView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title replaces the action bar title as it arrives.
                mTitleView.setText(title);
            }
        });
    }

    @Override
    public void doBackPressed() {
        // Back first navigates the WebView history and falls through to the base behaviour only
        // when there is nothing left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.doBackPressed();
        }
    }


    @Override
    public void doDestroy() {
        // Pending load messages are dropped first, so handleMessage cannot reach the WebView once
        // it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            // Loading an empty URL and stopping clear the current page before destroy. The field
            // is then set to null, which the null checks in the other hooks rely on.
            mWebView.loadUrl("");
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ucashier_web_fragment, container, false);
        mActionBarView = root.findViewById(R.id.fl_actionbar_ucashier_web);
        mBackView = root.findViewById(R.id.back);
        mTitleView = root.findViewById(R.id.title);
        mWebView = root.findViewById(R.id.ucashier_webview);
        return root;
    }

    @Override
    public void doPause() {
        super.doPause();
        if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onPause();
        }
    }

    @Override
    public void doResume() {
        super.doResume();
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        setActionBarPadding();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        mOpenUrl = arguments.getString(OPEN_URL);
        // With an empty or missing URL there is nothing to show, so the fragment finishes at once.
        if (TextUtils.isEmpty(mOpenUrl)) {
            finish();
        }
    }

    @Override
    protected boolean needAdjustPadding() {
        return false;
    }

    @Override
    protected void onScreenLayoutChanged(Configuration newConfig) {
        super.onScreenLayoutChanged(newConfig);
        // Padding is recomputed because the new screen width may cross the 600 dp threshold.
        setActionBarPadding();
    }

    private void setActionBarPadding() {
        final int extraPadding;

        final int widthDp = Client.getDisplayWidthDp(getActivity());
        // Screens at least 600 dp wide get extra padding on both sides. For example, with an
        // original start padding of 16 px and an extra of 24 px, the target start becomes 40 px,
        // and dropping below 600 dp restores 16 px.
        if (widthDp >= 600) {
            extraPadding = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.ucashier_extra_padding);
        } else {
            extraPadding = 0;
        }
        if (mOriginActionBarPaddingStart == Integer.MIN_VALUE) {
            mOriginActionBarPaddingStart = mActionBarView.getPaddingStart();
        }
        if (mOriginActionBarPaddingEnd == Integer.MIN_VALUE) {
            mOriginActionBarPaddingEnd = mActionBarView.getPaddingEnd();
        }

        final int startPadding = mActionBarView.getPaddingStart();
        final int targetStartPadding = mOriginActionBarPaddingStart + extraPadding;
        final int targetEndPadding = mOriginActionBarPaddingEnd + extraPadding;

        // Only the start padding is compared; if it already matches the target, the view is left
        // alone to avoid a redundant layout.
        if (startPadding == targetStartPadding) {
            return;
        }

        mActionBarView.setPadding(targetStartPadding,
                mActionBarView.getPaddingTop(),
                targetEndPadding,
                mActionBarView.getPaddingBottom());
    }

    private void setWebViewUiMode() {
        try {
            boolean isNightMode = isNightMode();
            CommonLog.i(TAG, "setup webview is night : " + isNightMode);
            // Algorithmic darkening is used when both the app's target SDK and the running
            // platform are Android 13 or later. Otherwise, on Android 10 or later, force dark is
            // switched on or off to match, and below Android 10 nothing is set.
            if (getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mWebView.getSettings().setAlgorithmicDarkeningAllowed(isNightMode);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mWebView.setForceDarkAllowed(true);
                mWebView.getSettings().setForceDark(isNightMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A DARK or LIGHT setting in UCashierConfig overrides the system; any other mode follows the
     * activity's night mode.
     */
    private boolean isNightMode() {
        UCashierConfig.UI_MODE mode = UCashierConfig.getUiMode();
        if(mode == UCashierConfig.UI_MODE.DARK){
            return true;
        }else if(mode == UCashierConfig.UI_MODE.LIGHT){
            return false;
        }
        return Utils.isNightMode(getActivity());
    }
}
