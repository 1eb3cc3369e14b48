/*
 * Runs a WeChat Pay payment from a JSON order string. pay parses the order, hands IPayAction a
 * lambda that launches payment once it gets a Fragment, and registers mPayCallBack so responses
 * delivered through WXPayEntryActivity reach returnResult. launchPay checks that WeChat is
 * installed and stores the app id in default shared preferences for that entry activity.
 * sendPayRequest then records the prepay id and sends the PayReq. Outcomes go to PayResultCache,
 * keyed by prepay id, instead of being returned to the caller.
 */
package com.norlatix.channel.wx;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.PayResultCache;
import com.norlatix.register.WXEntryCallback;
import com.norlatix.register.WxEntryRegister;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay implements IChannel {
    public static final String TAG = "UPaySdk_WXPayChannel";

    public static final String KEY_WEIXIN_APPID = "weixin_appid";
    public static final String KEY_APPID = "appid";
    public static final String KEY_PARTNERID = "partnerid";
    public static final String KEY_PREPAYID = "prepayid";
    public static final String KEY_PACKAGEVALUE = "package";
    public static final String KEY_NONCESTR = "noncestr";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_TIMESTAMP = "timestamp";

    public static final int WX_ERROR_CODE_SUCCESS = 0;
    public static final int WX_ERROR_CODE_CANCELED = -2;
    public static final int WX_ERROR_CODE_EXCEPTION = -1;

    /**
     * Receives events forwarded by WXPayEntryActivity; requests and non-pay response types are
     * ignored, and only pay responses are decoded.
     */
    public WXEntryCallback mPayCallBack = new WXEntryCallback() {
        @Override
        public void onRequest(int type, Bundle bundle) {
        }

        @Override
        public void onResponse(int type, Bundle bundle) {
            switch (type) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    PayResp payResp = new PayResp();
                    payResp.fromBundle(bundle);
                    // The result is cached under the prepay id echoed back in the response, the
                    // same value getResultCacheKey reports after sendPayRequest.
                    returnResult(payResp.prepayId, payResp.errCode, payResp.errStr);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created anew in launchPay for each launched payment and null before the first one.
     */
    public IWXAPI mWxApi;
    /**
     * Prepay id of the most recently sent request, set in sendPayRequest.
     */
    public String mPrepayId;

    public static class WeixinTrade {
        public String mAppId;
        public String mPartnerId;
        public String mPrepayId;
        public String mPackageValue;
        public String mNonceStr;
        public String mSign;
        public String mTimeStamp;

        /**
         * Private, so instances only come from parseTrade.
         */
        private WeixinTrade() {
        }
    }

    @Override
    public void pay(String orderInfo, final IPayAction action, Bundle bundle) {
        final WeixinTrade weixinTrade = parseTrade(orderInfo);
        if (null == weixinTrade) {
            // Result code 2 is reported here, when WeChat is not installed, and (via the cache)
            // when the user cancels.
            action.onResult(2, "invalid order info for weixin", null);
            return;
        }

        // Nothing is sent to WeChat until the action supplies a Fragment to this lambda.
        action.start(fragment -> launchPay(action, weixinTrade, fragment));

        // The callback stays registered until release unregisters it.
        WxEntryRegister.get().registerWxPayCallback(mPayCallBack);
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.WEIXINPAY;
    }

    @Override
    public void setPayAction(IPayAction action) {

    }

    @Override
    public String getResultCacheKey(String orderInfo) {
        // Ignores orderInfo: it returns null until sendPayRequest has run, and afterwards the last
        // prepay id, which is the key returnResult caches under.
        return mPrepayId;
    }

    @Override
    public void release() {
        WxEntryRegister.get().unregisterWxPayCallback();
    }

    private void launchPay(IPayAction action, WeixinTrade trade, Fragment fragment) {
        Context context = fragment.getActivity().getApplicationContext();
        // No app id is given here; registerApp supplies the order's app id in sendPayRequest.
        mWxApi = WXAPIFactory.createWXAPI(context, null);
        if (!mWxApi.isWXAppInstalled()) {
            action.onResult(2, "weixin is not installed", null);
            // The failure result is reported before the store page is opened.
            openWeixinMarketPage(fragment);
            return;
        }
        // Must be stored before sending, because WXPayEntryActivity reads it back to rebuild the
        // API and finishes at once if it is empty.
        saveAppId(context, trade.mAppId);
        sendPayRequest(trade);
    }

    private void saveAppId(Context context, String appId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(KEY_WEIXIN_APPID, appId).apply();
    }

    private void sendPayRequest(WeixinTrade weixinTrade) {
        mPrepayId = weixinTrade.mPrepayId;
        mWxApi.registerApp(weixinTrade.mAppId);
        PayReq request = new PayReq();
        request.appId = weixinTrade.mAppId;
        request.partnerId = weixinTrade.mPartnerId;
        request.prepayId= weixinTrade.mPrepayId;
        request.packageValue = weixinTrade.mPackageValue;
        request.nonceStr = weixinTrade.mNonceStr;
        request.timeStamp = weixinTrade.mTimeStamp;
        request.sign = weixinTrade.mSign;
        mWxApi.sendReq(request);
    }

    /**
     * Any exception from building or starting the store intent is caught and ignored.
     */
    private void openWeixinMarketPage(Fragment fragment) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
            fragment.getActivity().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null if orderInfo is not a JSON object or if any of the seven keys cannot be read
     * with getString.
     */
    private WeixinTrade parseTrade(String orderInfo) {
        JSONObject orderJson;
        try {
            orderJson = new JSONObject(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        WeixinTrade trade = new WeixinTrade();
        try {
            trade.mAppId = orderJson.getString(KEY_APPID);
            trade.mPartnerId = orderJson.getString(KEY_PARTNERID);
            trade.mPrepayId = orderJson.getString(KEY_PREPAYID);
            trade.mPackageValue = orderJson.getString(KEY_PACKAGEVALUE);
            trade.mNonceStr = orderJson.getString(KEY_NONCESTR);
            trade.mSign = orderJson.getString(KEY_SIGN);
            trade.mTimeStamp = orderJson.getString(KEY_TIMESTAMP);
            return trade;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Maps WeChat codes to cache codes: 0 becomes (0, "success"), -2 becomes (2, "user canceled")
     * and -1 becomes (1, "error"). For example, a cancelled payment with prepay id P is cached as
     * (P, 2, "user canceled", errStr).
     */
    private void returnResult(String prepayId, int errorCode, String message) {
        Log.d(TAG, "return result code : " + errorCode + "; msg : " + message);
        if (errorCode == WX_ERROR_CODE_SUCCESS) {
            PayResultCache.cacheResult(prepayId, 0, "success", message);
        } else if (errorCode == WX_ERROR_CODE_CANCELED) {
            PayResultCache.cacheResult(prepayId, 2, "user canceled", message);
        } else if (errorCode == WX_ERROR_CODE_EXCEPTION) {
            PayResultCache.cacheResult(prepayId, 1, "error", message);
        }
    }
}
