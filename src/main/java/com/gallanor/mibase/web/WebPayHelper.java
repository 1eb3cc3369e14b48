/*
 * Connects payment flows to page script in a WebView. checkUnpaidOrder asks PayManager for an
 * unpaid order and, if one exists, shows a dialog whose pay button sends the order id to the page.
 * showPatternDialog opens a PatternAcDialog through the handler and forwards its JSON result. Both
 * paths end in evaluateCallback, which passes the result to the page's getCallbackData function as
 * an escaped single-quoted string.
 */
package com.gallanor.mibase.web;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.R;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.widget.PatternAcDialog;
import com.gallanor.mires.event.WebResultEntity;
import com.gallanor.pay.OnOrderListener;
import com.gallanor.pay.PayManager;

public class WebPayHelper {

    private FragmentActivity activity;
    private WebView webView;
    private Handler handler = new Handler();
    /**
     * Set to false on the first checkUnpaidOrder call, and nothing in this class sets it back to
     * true, so each instance fetches at most once.
     */
    private boolean orderFetchAllowed = true;
    public WebPayHelper(FragmentActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Cancel closes the dialog with no callback; "go to pay" sends {code 0, id orderId} as JSON to
     * the page.
     */
    private void showUnpaidOrderDialog(final FragmentActivity activity, String orderId) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_notice))
                .setText(activity.getString(R.string.have_nopay_order))
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositive(activity.getString(R.string.goto_pay), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebResultEntity resultEntity = new WebResultEntity();
                        resultEntity.setCode(0);
                        resultEntity.setId(orderId);
                        evaluateCallback(JsonUtil.toJson(resultEntity));
                    }
                }).show();
    }

    public void checkUnpaidOrder(String callerId) {
        if (!orderFetchAllowed) {
            return;
        }
        // The flag is cleared before the asynchronous fetch, so repeated calls during the request
        // return at once.
        orderFetchAllowed = false;
        PayManager.fetchUnpaidOrder(activity, callerId, new OnOrderListener() {
            @Override
            public void onFailed(String message, String errorCode) {

            }

            @Override
            public void onOrderId(String message, final String orderId) {
                showUnpaidOrderDialog(activity, orderId);
            }
        });
    }

    public void showPatternDialog(final int type, final String callerId) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The dialog is built and shown from a runnable on the handler's looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PatternAcDialog dialog = new PatternAcDialog(activity);
                dialog.setCallerId(callerId);
                dialog.setOnPatternAcListener(new PatternAcDialog.OnPatternAcListener() {
                    @Override
                    public void onJsonResult(String json) {
                        evaluateCallback(json);
                    }
                });
                dialog.loadActivity(type);
            }
        });
    }

    /**
     * Escapes backslashes first and single quotes second, so "it's" is sent as it\'s and existing
     * backslashes are doubled rather than escaping the added ones. A null result is sent as the
     * text null.
     */
    private void evaluateCallback(String result) {
        // 转义反斜杠和单引号，避免破坏JS字符串
        String escaped = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'");
        webView.evaluateJavascript("javascript:getCallbackData('" + escaped + "')",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtils.w(s);
                    }
                });
    }

}
