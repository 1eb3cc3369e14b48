/*
 * Hosts a web page and lets its script start payments through the gallanorJsBridge object, then
 * reports the outcome back by calling the page's getCallbackData function. A call from the page
 * goes through payListener into startPay. startPay picks one of two routes from orderType: the
 * one-time-purchase order endpoints or PayManager's pay and repay. The orderId and callbackId
 * fields carry one payment from start to finish. onActivityResult receives the payment result and
 * hands success to checkPayResult for server verification. Each failure goes through
 * sendPayFailResult.
 */
package com.gallanor.mibase.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common.web.WebActivity;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.Img2OfcInterfaceUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.orion.PpvProductOrderDetailEntity;
import com.gallanor.device_service.utils.EntityTransferUtil;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.R;
import com.gallanor.mibase.entity.JsPayEntity;
import com.gallanor.mires.event.WebResultEntity;
import com.gallanor.network.base.Callback;
import com.gallanor.pay.OnOrderListener;
import com.gallanor.pay.PayManager;
import com.gallanor.pay.entity.OrderBean;
import com.gallanor.pay.entity.TradeStatus;
import com.gallanor.pay.network.PayInterfaceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 用于加载网页activity，继承webActivity，加载web端与客户端调用方法
 */
@Route(path = "/mibase/activity/WebViewActivity")
public class WebViewActivity extends WebActivity implements View.OnClickListener{
    private static final String TAG = "WebViewActivity";

    /**
     * Pay type values sent by the page: 1 creates a new order and 2 pays an existing order again,
     * whose id arrives as the pay parameter. Any other value only records the initiate event and
     * stores the callback id.
     */
    private static final int PAY_TYPE_PAY = 1;
    private static final int PAY_TYPE_REPAY = 2;
    /**
     * Set while an order is being started and read later by checkPayResult, so it must be filled
     * before the payment result arrives.
     */
    protected String orderId;
    /**
     * Identifies the page's pending request and is copied into every result sent back. While it is
     * empty, failures are not reported to the page.
     */
    private String callbackId;
    /** The customer hotline button over the page, hidden unless a screen shows it (FaqActivity). */
    protected View hotlineButton;
    protected ImageView hotlineIcon;
    /**
     * Chooses the order and verification endpoints. Only a JSON pay parameter changes it, so a
     * later plain-string call keeps the type the last JSON call set.
     */
    private String orderType = ConstantCommon.ORDER_TYPE_MI_VIP;
    /**
     * Called by the page through the gallanorJsBridge interface. A JSON parameter carries the order
     * type and pay fields, while any other non-empty string is used as the raw pay parameter.
     */
    private NorlaTixListener payListener = new NorlaTixListener() {
        @Override
        public void onPayResult(String payParam, int payType, String callbackId) {
            // An empty parameter is only logged, and the page gets no callback.
            if (!payParam.isEmpty()) {
                JsPayEntity entity;
                if (isJson(payParam)) {
                    entity = JsonUtil.parseJson(payParam, JsPayEntity.class);
                    orderType = entity.getOrder_type();
                } else {
                    entity = new JsPayEntity();
                    entity.setPayParam(payParam);
                }
                startPay(entity, payType, callbackId);
            } else {
                LogUtils.e("payParam is null");
            }
        }
    };

    /**
     * If the string starts with '[', it is only tried as an array. Otherwise it
     * is only tried as an object.
     */
    private boolean isJson(String data) {
        try {
            // Examples: "[1,2]" parses as an array and returns true, "{}" returns true, while
            // "abc" and "123" make JSONObject throw and return false.
            if (data.trim().startsWith("[")) {
                new JSONArray(data);
            } else {
                new JSONObject(data);
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Asks the server whether the order in orderId was paid. One-time-purchase orders are checked
     * through the order detail endpoint, and every other type through noticeVerify. Success sends
     * the server response, tagged with callbackId, to the page, and every other outcome reports
     * buy_fail.
     */
    private void checkPayResult() {
        if (ConstantCommon.ORDER_TYPE_ONCE_PAY.equals(orderType)) {
            Img2OfcInterfaceUtils.getPpvOrderDetailResponse(orderId, new Callback<HtResponseEntity<PpvProductOrderDetailEntity>>() {
                @Override
                public void onSuccess(HtResponseEntity<PpvProductOrderDetailEntity> entity) {
                    PpvProductOrderDetailEntity result;
                    // The result is read only after the null check on the response has passed.
                    if (entity == null || (result = entity.getResult()) == null) {
                        sendPayFailResult(getString(R.string.buy_fail), false);
                        return;
                    }
                    // Both a zero response code and trade status 1 are required; either alone
                    // counts as failure.
                    if (entity.getCode() == 0 && result.getTradeStatus() == 1) {
                        showToast(getString(R.string.buy_success));
                        String data = JsonUtil.toJson(EntityTransferUtil.toWebResult(entity, callbackId));
                        jsGetCallbackData(data);
                    } else {
                        sendPayFailResult(getString(R.string.buy_fail), false);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    sendPayFailResult(getString(R.string.buy_fail), false);
                }
            });
        } else {
            PayInterfaceUtils.noticeVerify(orderId, new Callback<HtResponseEntity<TradeStatus>>() {
                @Override
                public void onSuccess(HtResponseEntity<TradeStatus> entity) {
                    TradeStatus result;
                    if (entity == null || (result = entity.getResult()) == null) {
                        sendPayFailResult(getString(R.string.buy_fail), false);
                        return;
                    }
                    // The match against "Success" is exact and case-sensitive.
                    if (entity.getCode() == 0 && "Success".equals(result.getTrade_status())) {
                        showToast(getString(R.string.buy_success));
                        // The VIP refresh calls only log their outcome, and the success result
                        // goes to the page without waiting for them.
                        RouterUtil.getMiUserCenterService().checkVipAsync(null);
                        OrionInterfaceUtils.refreshUserVipInfo(new HtCallback<EmptyEntity>() {

                            @Override
                            protected void onResult(EmptyEntity entity) {
                                LogUtils.w(TAG, "refreshUserVipInfo->onResult");
                            }

                            @Override
                            protected void onFailure(int code, String errorMsg) {
                                LogUtils.e(TAG, "refreshUserVipInfo->onFailure:" +code+errorMsg);
                            }
                        });
                        String data = JsonUtil.toJson(EntityTransferUtil.toWebResult(entity, callbackId));
                        jsGetCallbackData(data);
                    } else {
                        sendPayFailResult(getString(R.string.buy_fail), false);
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    sendPayFailResult(getString(R.string.buy_fail), false);
                }
            });
        }
    }

    private void jsGetCallbackData(String data){
        LogUtils.w(TAG, "jsGetCallbackData:" + data);
        // quote the data as a JS string literal so its content cannot break out of the call
        mWebView.evaluateJavascript("javascript:getCallbackData(" + JSONObject.quote(data) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.w(value);
            }
        });
    }

    /**
     * Sends a fixed code 2001 with the message and the stored callback id. The boolean argument
     * does not change what is sent.
     */
    private void sendPayFailResult(String message, boolean b) {
        if (!TextUtils.isEmpty(callbackId)) {
            WebResultEntity resultEntity = new WebResultEntity();
            resultEntity.setCode(2001);
            resultEntity.setMessage(message);
            resultEntity.setId(callbackId);
            String data = JsonUtil.toJson(resultEntity);
            jsGetCallbackData(data);
        }
    }

    public void startPay(JsPayEntity entity, int type, String callbackId) {
        // The initiate event is recorded before the type is checked, so every call counts,
        // including one with an unknown type.
        DataCollectAgent.onEvent("HT_PayInitiate");
        this.callbackId = callbackId;
        if (type == PAY_TYPE_PAY) {
            if (ConstantCommon.ORDER_TYPE_ONCE_PAY.equals(orderType)) {
                Img2OfcInterfaceUtils.createPpvOrder(entity.getPayParam(), entity.getExtra(), new Callback<HtResponseEntity>() {
                    @Override
                    public void onSuccess(HtResponseEntity entity) {
                        // The result object is turned back into JSON, once to read outOrderId
                        // through OrderBean and once to hand the same JSON to realPay. orderId is
                        // set before realPay so the later verification has it.
                        if (entity != null && entity.getResult() != null && entity.getCode() == 0) {
                            String json = JsonUtil.toJson(entity.getResult());
                            OrderBean orderBean = JsonUtil.parseJson(json, OrderBean.class);
                            orderId = orderBean.getOutOrderId();
                            PayManager.realPay(WebViewActivity.this,json);
                        } else {
                            sendPayFailResult(getString(R.string.buy_fail), false);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        LogUtils.e(TAG,"ppvProductOrder->onFailure:" + errorMsg);
                        sendPayFailResult(getString(R.string.buy_fail), false);
                    }
                });
            } else {
                // On this route PayManager supplies the order id through onOrderId, and a failure
                // delivers its own callback id, which replaces the stored one.
                PayManager.pay(entity.getPayParam(), callbackId,entity.getChannel(), WebViewActivity.this, null, new OnOrderListener() {
                    @Override
                    public void onFailed(String error, String callbackId) {
                        DataCollectAgent.onEventWithLabel("HT_PayInitiateFail", error);
                        WebViewActivity.this.callbackId = callbackId;
                        // An empty error text falls back to the generic buy_fail message.
                        String msg = TextUtils.isEmpty(error) ? getString(R.string.buy_fail) : error;
                        sendPayFailResult(msg, TextUtils.isEmpty(error));
                    }

                    @Override
                    public void onOrderId(String orderId, String callbackId) {
                        WebViewActivity.this.orderId = orderId;
                        WebViewActivity.this.callbackId = callbackId;
                    }
                });
            }
        } else if (type == PAY_TYPE_REPAY) {
            // On a repay the pay parameter is the order id itself, so verification can run without
            // a create step.
            orderId = entity.getPayParam();
            this.callbackId = callbackId;
            if (ConstantCommon.ORDER_TYPE_ONCE_PAY.equals(orderType)) {
                Img2OfcInterfaceUtils.requestRepaySign(entity.getPayParam(), new Callback<HtResponseEntity>() {
                    @Override
                    public void onSuccess(HtResponseEntity entity) {
                        if (entity != null && entity.getResult() != null && entity.getCode() == 0) {
                            String json = JsonUtil.toJson(entity.getResult());
                            OrderBean orderBean = JsonUtil.parseJson(json, OrderBean.class);
                            orderId = orderBean.getOutOrderId();
                            PayManager.realPay(WebViewActivity.this,json);
                        } else {
                            sendPayFailResult(getString(R.string.buy_fail), false);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Unlike the create route, a request failure here also shows a toast
                        // before the page is told.
                        showToast(getString(R.string.buy_fail));
                        sendPayFailResult(getString(R.string.buy_fail), false);
                    }
                });
            } else {
                PayManager.repay(entity.getPayParam(), callbackId, WebViewActivity.this, null, new OnOrderListener() {
                    @Override
                    public void onFailed(String error, String callbackId) {
                        DataCollectAgent.onEventWithLabel("HT_PayInitiateFail", error);
                        WebViewActivity.this.callbackId = callbackId;
                        String msg = TextUtils.isEmpty(error) ? getString(R.string.buy_fail) : error;
                        sendPayFailResult(msg, TextUtils.isEmpty(error));
                    }

                    // orderId stays as set from the pay parameter above.
                    @Override
                    public void onOrderId(String orderId, String callbackId) {

                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either id is absent from the layout in use, that field is null.
        hotlineButton = findViewById(R.id.hotline_button);
        hotlineIcon = findViewById(R.id.hotline_icon);
    }

    @Override
    protected void addJavascriptInterface(WebView webView) {
        super.addJavascriptInterface(webView);
        // Each object is visible to the page's script under the given name. The pay bridge
        // receives payListener, which is how page calls reach startPay.
        webView.addJavascriptInterface(new MiJavascriptInterface(this, webView, payListener), "gallanorJsBridge");
        webView.addJavascriptInterface(new MoorJavascriptInterface(this, webView), "moorJsCallBack");
    }

    @Override
    protected void addWebSet(WebSettings mWebSettings) {
        super.addWebSet(mWebSettings);
        // Without JavaScript neither bridge object can be called, and getCallbackData cannot run.
        mWebSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 810 are handled, and they are mapped to the page as
        // follows. With RESULT_OK, code 0 triggers verification, code 2 reports view_order_details
        // and code 1 reports buy_fail. Any other code, including -1 when the extra is missing,
        // sends nothing to the page.
        if (requestCode == 810) {
            if (resultCode == Activity.RESULT_OK) {
                DataCollectAgent.onEvent("HT_PaySuccess");
                int code = data.getIntExtra("code", -1);
                String message = data.getStringExtra("message");
                String result = data.getStringExtra("result");
                LogUtils.w(TAG, "miYoung->code = " + code + " , message = " + message + " ,result = " + result);
                if (0 == code) {
                    //支付成功
                    checkPayResult();
                } else if (2 == code) {
                    sendPayFailResult(getString(R.string.view_order_details), true);
                } else if (1 == code) {
                    //支付失败
                    sendPayFailResult(getString(R.string.buy_fail), true);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //用户取消支付
                LogUtils.w(TAG, "miYoung->canceled");
                DataCollectAgent.onEventWithLabel("HT_PayFail", "pay cancel");
                sendPayFailResult(getString(R.string.view_order_details), true);
            } else {
                // Any result code other than OK or canceled lands here. Code 2 in the data gets
                // view_order_details, and every other case, including missing data, gets buy_fail.
                if (data != null) {
                    int code1 = data.getIntExtra("code", -1);
                    String message1 = data.getStringExtra("message");
                    String result1 = data.getStringExtra("result");
                    LogUtils.w(TAG, "miYoung->code1 = " + code1 + " , message1 = " + message1 + " ,result1 = " + result1);
                    DataCollectAgent.onEventWithLabel("HT_PayFail", "code1 = " + code1 + " , message1 = " + message1 + " ,result1 = " + result1);
                    if (2 == code1) {
                        sendPayFailResult(getString(R.string.view_order_details), true);
                        return;
                    }
                } else {
                    LogUtils.w(TAG, "miYoung->result data is null");
                    DataCollectAgent.onEventWithLabel("HT_PayFail", "result data is null");
                }
                sendPayFailResult(getString(R.string.buy_fail), true);
            }
        }
    }
}
