/*
 * WeChat mini program channel for BaseUmsPay: it sends UMS pay type "01" and is available only
 * when the WeChat package is installed. From pay until release it keeps mCallBack registered in
 * WxEntryRegister. WXEntryActivity hands responses to that callback, which decodes launch mini
 * program responses and turns their error code into the shared result codes.
 */
package com.norlatix.channel.ums;

import android.content.Context;
import android.os.Bundle;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.transfer.R;
import com.norlatix.register.WXEntryCallback;
import com.norlatix.register.WxEntryRegister;
import com.norlatix.sdk.common.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WxPayMiniPro extends BaseUmsPay {

    private static final String TAG = "UPaySdk_WxPayMiniPro";
    private final static String WX_PACKAGE = "com.tencent.mm";

    private WXEntryCallback mCallBack = new WXEntryCallback() {
        @Override
        public void onRequest(int type, Bundle bundle) {
        }

        @Override
        public void onResponse(int type, Bundle bundle) {
            // Other response types are ignored, so no result is sent for them.
            switch (type) {
                // launch mini program response
                case 19:
                    BaseResp resp = new WXLaunchMiniProgram.Resp();
                    resp.fromBundle(bundle);
                    returnResult(resp.errCode, resp.errStr);
                    break;
            }
        }
    };

    /**
     * Uses the same 0, 2, 1 scheme as the Alipay callback; for example an errCode of -1 is neither
     * OK nor cancel and stays at the default 1.
     */
    private void returnResult(int errCode, String errStr) {

        int result = 1;
        String detail = "";
        // 0：操作成功；-2：用户取消；其余视为失败
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            result = 0;
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = 2;
        }
        BaseUmsPay.returnResult(result, errStr, detail);
    }

    @Override
    public void pay(String orderInfo, IPayAction action, final Bundle context) {
        super.pay(orderInfo, action, context);
        // Registered on each pay so the next WeChat response reaches this instance; release
        // unregisters it.
        WxEntryRegister.get().registerMiniProPayCallback(mCallBack);
    }

    @Override
    public void release() {
        super.release();
        WxEntryRegister.get().unregisterMiniProPayCallback();
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.UMS_WEIXIN_MINIPRO;
    }

    @Override
    protected boolean isAvailable(Context context) {
        return Utils.isAppExist(context, WX_PACKAGE);
    }

    @Override
    protected String getUmsType() {
        return PAY_TYPE_WEIXIN_MINIPRO;
    }

    @Override
    protected String getToastMessage(Context context) {
        return context.getString(R.string.ucashier_ums_wx_not_exist_toast);
    }

}
