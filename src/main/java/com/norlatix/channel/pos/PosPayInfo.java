/*
 * Serializable carrier of the POS order details, which PosChannel puts in the fragment arguments
 * and PosPayPresenter reads back under the key payInfo.
 */
package com.norlatix.channel.pos;

import java.io.Serializable;

public class PosPayInfo implements Serializable {
    // 标题
    String mPageTitle;
    // 商品名称
    String mProductName;
    // 指引信息
    String mGuideContent;
    // 操作说明
    String mInstruction;
    // 二维码
    String mQrCode;
    // 查单地址
    String mQueryUrl;
    // 帮助页地址
    String mFaqUrl;
    // 订单创建时间
    long mCreateTime;
    // 订单剩余支付时长，从创建时间起算
    long mRemainingTime;
    // 支付金额
    long mPayFee;

    /**
     * Stores each argument as given. qrCode is the text drawn as the QR image, and createTime is
     * in milliseconds because the fragment subtracts it from the current time.
     */
    public PosPayInfo(String pageTitle, String productName, String guideContent,
                      String instruction, String qrCode, String queryUrl,
                      String faqUrl, long createTime, long remainingTime, long payFee) {
        mPageTitle = pageTitle;
        mProductName = productName;
        mGuideContent = guideContent;
        mInstruction = instruction;
        mQrCode = qrCode;
        mQueryUrl = queryUrl;
        mFaqUrl = faqUrl;
        mCreateTime = createTime;
        mRemainingTime = remainingTime;
        mPayFee = payFee;
    }
}
