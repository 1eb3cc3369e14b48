/*
 * Receives the WeChat SDK callback after a payment and forwards the outcome to PayResultReporter.
 * doCreate reads the app id from default shared preferences and lets the SDK dispatch the
 * launching intent to onReq or onResp. Only a payment-type response is reported, and it closes the
 * activity.
 */
package com.norlatix.ucashier.pay.weixin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norlatix.common.base.StepActivity;
import com.norlatix.ucashier.model.PayResultReporter;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends StepActivity implements IWXAPIEventHandler {
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_CANCEL = -2;

    /**
     * The SDK codes 0, -1 and -2 map to statuses 0, 1 and 2 with a text detail. Any other code
     * returns early and reports nothing.
     */
    private void reportResult(String orderInfo, int errorCode, String errorMsg) {
        int status;
        String detail;
        switch(errorCode) {
            case RESULT_SUCCESS:
                status = 0;
                detail = "success";
                break;
            case RESULT_ERROR:
                status = 1;
                detail = "error";
                break;
            case RESULT_CANCEL:
                status = 2;
                detail = "user canceled";
                break;
            default:
                return;
        }
        PayResultReporter.report(orderInfo, status, detail, errorMsg);
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Without a stored "weixin_appid" the activity closes before touching the SDK.
        String appId = getAppId();
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        // handleIntent calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    public String getAppId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString("weixin_appid", "");
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5 为微信支付响应的类型
        if (resp.getType() == 5) {
            // payResp.e is passed as the order info and resp.b_3 as the message.
            PayResp payResp = (PayResp) resp;
            reportResult(payResp.e, resp.errCode, resp.b_3);
            // Only payment responses close the activity here; other response types leave it open.
            finish();
        }
    }
}
