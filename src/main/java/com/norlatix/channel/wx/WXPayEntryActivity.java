/*
 * Activity WeChat opens to deliver pay events. It rebuilds the API from the app id that WXPay
 * saved in preferences, and handleIntent dispatches to onReq or onResp. Each event is forwarded as
 * a Bundle to the callback held by WxEntryRegister.
 */
package com.norlatix.channel.wx;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.register.WXEntryCallback;
import com.norlatix.register.WxEntryRegister;
import com.norlatix.sdk.common.base.StepActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends StepActivity implements IWXAPIEventHandler {
    public static final String TAG = "UPaySdk_WXEntryActivity";

    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        String appId = readAppId();
        // Without a stored app id the intent cannot be handled, so the activity closes
        // immediately.
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        WXEntryCallback callback = WxEntryRegister.get().getWxPayCallback();
        // If no callback is registered, for example after WXPay.release, the event is dropped.
        if (null != callback) {
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            callback.onRequest(req.getType(), bundle);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp " + baseResp.getType());
        WXEntryCallback callback = WxEntryRegister.get().getWxPayCallback();
        if (null != callback) {
            Bundle bundle = new Bundle();
            baseResp.toBundle(bundle);
            callback.onResponse(baseResp.getType(), bundle);
        }
        // Responses always close the activity, whether or not a callback received them, while
        // requests leave it open.
        finish();
    }

    public String readAppId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns an empty string when the key is absent.
        return preferences.getString(WXPay.KEY_WEIXIN_APPID, "");
    }
}
