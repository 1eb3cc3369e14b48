/*
 * Exposes checkPermission to page script in a WebView. When the page calls it, the activity
 * requests permission through EasyPermissionUtil.requestWRPermission. Once permission is granted,
 * it calls the page's initAllUpload function, passing back the given type escaped for a
 * single-quoted JavaScript string.
 */
package com.gallanor.mibase.web;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.permission.itf.EasyPermissionListener;
import com.gallanor.log.LogUtils;

/**
 * 该类提供给H5页面调用
 */
public class MoorJavascriptInterface {

    private static final String TAG = "MoorJavascriptInterface";
    private FragmentActivity activity;
    private WebView webView;

    public MoorJavascriptInterface(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void checkPermission(String type) {
        LogUtils.w(TAG, "checkPermission->type:" + type);
        // JavascriptInterface methods are called on a WebView background thread, while the
        // permission request and evaluateJavascript are run on the UI thread.
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                EasyPermissionUtil.requestWRPermission(activity, new EasyPermissionListener() {
                    @Override
                    public void onGranted() {
                        // Only the granted path calls back into the page; the listener defines
                        // nothing for a denial.
                        webView.evaluateJavascript("javascript:initAllUpload('" + escapeJsString(type) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
