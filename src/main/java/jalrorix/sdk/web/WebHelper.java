package jalrorix.sdk.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * What the book's web pages do on a certificate error: the page is not loaded.
 */
public final class WebHelper {

    private WebHelper() {
    }

    public static void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }
}
