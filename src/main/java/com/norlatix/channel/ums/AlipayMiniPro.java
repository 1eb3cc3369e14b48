/*
 * Alipay mini program channel for BaseUmsPay: it sends UMS pay type "04", counts as available only
 * when the Alipay app package is installed, and otherwise supplies the toast text shown instead of
 * paying.
 */
package com.norlatix.channel.ums;

import android.content.Context;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.transfer.R;
import com.norlatix.sdk.common.utils.Utils;

public class AlipayMiniPro extends BaseUmsPay {

    private final static String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.UMS_ALIPAY_MINIPRO;
    }

    @Override
    protected boolean isAvailable(Context context) {
        return Utils.isAppExist(context, ALIPAY_PACKAGE);
    }

    @Override
    protected String getUmsType() {
        return PAY_TYPE_ALIPAY_MINIPRO;
    }

    @Override
    protected String getToastMessage(Context context) {
        return context.getString(R.string.ucashier_ums_alipay_not_exist_toast);
    }
}
