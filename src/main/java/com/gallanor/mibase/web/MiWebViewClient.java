/*
 * Reacts to WebView navigation and load events: page start and finish go to an optional
 * WebListener, main-frame DNS or timeout failures blank the page and show an error view, and HTTP
 * errors are only logged. shouldOverrideUrlLoading sends market: links to an external app,
 * swallows mishop: links, and turns mailto: links into an email send intent built by parsing
 * recipients and query fields; every other URL loads in the WebView.
 */
package com.gallanor.mibase.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallanor.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiWebViewClient extends WebViewClient {

    private WebListener listener;
    /**
     * This optional view is shown over the page on a main-frame network failure, and nothing here
     * hides it again.
     */
    private View errorView;


    public MiWebViewClient(View errorView, WebListener listener) {
        this.errorView = errorView;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view,url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view,url,favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.logInfo("onReceivedError error = " + error.getErrorCode());
        // Only main-frame host lookup and timeout failures are handled; errors on subresources or
        // of other kinds are just logged.
        if (request.isForMainFrame() && (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP
                || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT)) {
            view.loadUrl("about:blank"); // 避免出现默认的错误界面
            if(errorView != null){
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int code = errorResponse.getStatusCode();
        LogUtils.logInfo("onReceivedHttpError: " + code);
        // 404 and 500 add an extra error log line; nothing else changes for any status.
        if (HttpURLConnection.HTTP_NOT_FOUND == code || HttpURLConnection.HTTP_INTERNAL_ERROR == code) {
            LogUtils.logError("onReceivedHttpError:");
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself; false lets it load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String overrideUrl = request.getUrl().toString();
        if (overrideUrl == null) {
            return false;
        }

        if (overrideUrl.startsWith("market://")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(overrideUrl)));
            } catch (ActivityNotFoundException e) {
                LogUtils.logError("no activity for market url");
            }
            // Returns true even when no app handled the link, so the WebView never tries to load
            // the market scheme.
            return true;
        }
        if (overrideUrl.startsWith("mishop://")) {
            return true;
        }
        if (overrideUrl.startsWith("mailto:")) {
            try {
                // mailto:to1,to2&cc=...&bcc=...&subject=...&body=...
                List<String> tos = new ArrayList<>();
                List<String> ccs = new ArrayList<>();
                List<String> bccs = new ArrayList<>();
                String subject = null;
                String body = null;
                int headLen = "mailto:".length();
                // Swapping the first '?' for '&' lets recipients and fields split on one
                // separator. For "mailto:a@x,b@x?subject=Hi%20there&cc=c@x", content becomes
                // "a@x,b@x&subject=Hi%20there&cc=c@x", giving tos [a@x, b@x], subject "Hi there"
                // and ccs [c@x].
                String content = overrideUrl.substring(headLen, overrideUrl.length()).replaceFirst("\\?", "&");
                String[] split = content.split("&");
                // With a single part there are no fields, so the whole content is the recipient
                // list.
                if (split.length >= 2) {
                    String tosString = split[0];
                    tos.addAll(Arrays.asList(tosString.split(",")));

                    for (int i = 1; i < split.length; i++) {
                        String[] item = split[i].split("=");
                        // Fields without exactly one '=' are dropped, e.g. "body=a=b" splits into
                        // three pieces; a repeated subject or body keeps the last value.
                        if (item.length != 2) continue;

                        String name = item[0];
                        String value = URLDecoder.decode(item[1], "UTF-8");

                        if (name.equals("cc")) {
                            ccs.addAll(Arrays.asList(value.split(",")));
                        } else if (name.equals("bcc")) {
                            bccs.addAll(Arrays.asList(value.split(",")));
                        } else if (name.equals("subject")) {
                            subject = value;
                        } else if (name.equals("body")) {
                            body = value;
                        }
                    }
                } else {
                    tos.addAll(Arrays.asList(content.split(",")));
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, tos.toArray(new String[0]));
                if (ccs.size() > 0) {
                    intent.putExtra(Intent.EXTRA_CC, ccs.toArray(new String[0]));
                }
                if (bccs.size() > 0) {
                    intent.putExtra(Intent.EXTRA_BCC, bccs.toArray(new String[0]));
                }
                if (subject != null) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                }
                if (body != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                }

                view.getContext().startActivity(intent);
                return true;
            } catch (UnsupportedEncodingException e) {
                return false;
            } catch (ActivityNotFoundException e) {
                return true;
            }
        }
        return false;
    }
}
