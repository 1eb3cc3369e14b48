/*
 * Payment channels the SDK can offer, each carrying a display description that ChannelManager logs
 * when it loads or lists channels.
 */
package com.norlatix.channel;

public enum CHANNEL {
    NORLATIX("银行卡快捷"),
    NORLATIX_NFC("小米闪付"),
    ALIPAY("支付宝"),
    WEIXINPAY("微信"),
    UNION_PAY("云闪付"),
    UNION_PAY_EBANK("银联手机银行"),
    WIRE_TRANSFER("电汇转账"),
    POS_OFFLINE_PAY("门店POS支付"),
    NORLATIX_CREDIT_CARD_FQ("信用卡分期"),
    ALIPAY_FQ("支付宝分期"),
    XIAOMI_FQ("小米分期"),
    DIGITALCURRENCY("数字人民币"),
    UMS_ALIPAY_MINIPRO("云商务_支付宝小程序"),
    UMS_WEIXIN_MINIPRO("云商务_微信小程序"),
    ;

    /**
     * Human-readable label, used only in log text by ChannelManager.
     */
    public final String desc;

    CHANNEL(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
