package diyi;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavatec.os.app.baselib.utils.UtkUtils;
import com.google.gson.JsonObject;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import jalrorix.sdk.web.WebHelper;

final class AnalysisActivity$7 extends WebViewClient {
    final AnalysisActivity outer;


    /**
     * Compares only scheme and host, ignoring case. The port and path are not checked. Returns
     * false if either string is null, or if the URL has no host or scheme.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return uri.getHost() != null && uri.getScheme() != null
                && uri.getHost().equalsIgnoreCase(base.getHost())
                && uri.getScheme().equalsIgnoreCase(base.getScheme());
    }

    private void showWebLayoutIfLoaded(WebView view) {
        // A measured height of 5 px or less counts as an empty page, and the layout stays hidden.
        if (view.getMeasuredHeight() > 5) {
            outer.findViewById(R.id.webViewLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        view.setBackgroundColor(00000000);
        // Checks at 200, 1200 and 2200 ms after the page finishes, because the content height may
        // not be measured yet.
        for (int i = 0; i < 3; i++) {
            outer.webView.postDelayed(() -> showWebLayoutIfLoaded(view), i * 1000 + 200);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // User credentials (utk, sessionid, sdk_token) are injected as window.userAuthority. This
        // only happens for pages whose scheme and host match the "url" extra; other pages get
        // nothing.
        if (isSameOrigin(url, outer.getIntent().getStringExtra("url"))) {
            AnalysisActivity activity = outer;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("utk", UtkUtils.getUtkPost(Utils.getUtkSource(activity)));
            jsonObject.addProperty("sessionid", PreferenceUtil.getSessionId(activity));
            jsonObject.addProperty("sessionid", PreferenceUtil.getSessionId(activity));
            // Falls back to an empty string when no sdk_token is stored.
            jsonObject.addProperty("sut", PreferenceUtil.getStringPref(activity, "sdk_token", ""));
            String script = "javascript:;(function(){window.userAuthority = " + jsonObject + "})()";
            activity.webView.evaluateJavascript(script, null);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation stays inside this WebView. Returning true stops WebView from handling
        // the URL itself.
        view.loadUrl(url);
        return true;
    }



    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int statusCode = errorResponse.getStatusCode(); // 获取HTTP状态码
        if (statusCode >= 400) {
            // Only an error on the main page URL stops loading. Failed subresources are ignored.
            if (request.getUrl().toString().equals(view.getUrl())) {
                view.stopLoading(); // 停止加载
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // WebHelper handles the SslErrorHandler first, and the base implementation runs after it.
        WebHelper.onReceivedSslError(outer.webView, handler, error);
        super.onReceivedSslError(view, handler, error);
    }

    AnalysisActivity$7(AnalysisActivity activity) {
        super();
        outer = activity;
    }
}
