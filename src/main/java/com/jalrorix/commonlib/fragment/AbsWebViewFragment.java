package com.jalrorix.commonlib.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.jalrorix.commonlib.view.CustomWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment showing one web page: it loads the URL (or the given HTML), exposes the bridge
 * to the page as window.AppBridge.postMessage(json), and tells its listeners of page loads,
 * back presses and closes.
 */
public class AbsWebViewFragment extends AbsFragment {
    public static final String BRIDGE_NAME = "AppBridge";

    public interface PageLoadListener {
        void onPageFinished();

        void onPageLoadError();
    }

    public PageLoadListener pageLoadListener;
    public FragmentMenuListener menuListener;
    public boolean isCanvas;
    public int showType;
    public String htmlContent;
    protected ImageView headerImageView;
    private String parentViewName;
    private String referer;
    private boolean needCapture;
    private boolean useFont;
    private boolean clearHistoryOnBlank;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setParentViewName(String parentViewName) {
        this.parentViewName = parentViewName;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }

    public void setUseFont(boolean useFont) {
        this.useFont = useFont;
    }

    /** Prepares the fragment for its show type before it is added; type 2 is a pop-up page without title bar. */
    public void setup() {
        if (showType == 2) {
            showTitleBar = false;
        }
    }

    /** Dark status-bar icons over the light title bar; a page without it draws its own top. */
    public boolean isDarkStatusIcon() {
        return showTitleBar;
    }

    public WebView getWebView() {
        return contentView instanceof WebView ? (WebView) contentView : null;
    }

    @Override
    protected View createContentView() {
        CustomWebView webView = new CustomWebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (clearHistoryOnBlank && "about:blank".equals(url)) {
                    clearHistoryOnBlank = false;
                    view.clearHistory();
                }
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && pageLoadListener != null) {
                    pageLoadListener.onPageLoadError();
                }
            }
        });
        if (showType == 2) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        contentView = webView;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        headerImageView = new ImageView(requireContext());
        headerImageView.setImageResource(android.R.drawable.ic_menu_revert);
        headerImageView.setOnClickListener(v -> onBackPress());
        root.addView(headerImageView);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    protected void setupViews() {
        headerImageView.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        if (needCapture) {
            getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void loadData() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (url != null && !url.isEmpty()) {
            Map<String, String> headers = new HashMap<>();
            if (referer != null && !referer.isEmpty()) {
                headers.put("Referer", referer);
            }
            webView.loadUrl(url, headers);
        } else if (htmlContent != null) {
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void handleCommand(String tag) {
        if (menuListener != null) {
            menuListener.onMenuClick(tag);
        }
    }

    @Override
    protected void onBridgeError(Exception e) {
        if (menuListener != null) {
            menuListener.onError(e);
        } else {
            super.onBridgeError(e);
        }
    }

    /** Sets the page to load, and loads it now when the view is there. */
    public void loadUrl(String url) {
        setUrl(url);
        if (getWebView() != null) {
            loadData();
        }
    }

    /** Reloads this page, at the given URL when there is one, if it is the named view (or none is named). */
    public void refresh(String destViewName, String url) {
        if (destViewName != null && !destViewName.isEmpty() && !destViewName.equals(viewName)) {
            return;
        }
        if (url != null && !url.isEmpty()) {
            loadUrl(url);
        } else if (getWebView() != null) {
            getWebView().reload();
        }
    }

    public void clearCache() {
        if (getWebView() != null) {
            getWebView().clearCache(true);
        }
    }

    /** A canvas page is drawn in software (and reloaded) while it is captured, captured false; in hardware after, captured true. */
    public void toggleCapture(WebView webView, boolean captured) {
        webView.setLayerType(captured ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        if (!captured) {
            webView.reload();
        }
    }

    /** Empties the page; with clearHistory also its back history. */
    public void resetWebView(boolean clearHistory) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            if (clearHistory) {
                clearHistoryOnBlank = true;
            }
        }
    }

    /** Runs an app action's script in the page. */
    public void handleAppJsAction(String action) {
        if (getWebView() != null) {
            getWebView().evaluateJavascript(action, null);
        }
    }

    /** Tells the page that its screen was resumed or paused. */
    public void dispatchLifecycle(String state) {
        JsonObject o = new JsonObject();
        o.addProperty("command", "lifecycle");
        o.addProperty("state", state);
        o.addProperty("parent_view_name", parentViewName);
        postMessage(o.toString());
    }

    public void onBackPress() {
        WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (menuListener != null) {
            menuListener.onBack();
        } else if (closeListener != null) {
            closeListener.closeSelf();
        }
    }

    /** The object the page calls; its calls arrive off the main thread. */
    final class Bridge {
        @JavascriptInterface
        public void postMessage(String message) {
            mainHandler.post(() -> handleAction(message));
        }
    }
}
