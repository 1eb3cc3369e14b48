/*
 * Maps an order's details from JSON through Gson, which fills each private field by reflection
 * from the key named in its annotation. Only the trade status is exposed to other code, as a raw
 * int. No other field has an accessor and there are no setters, so values come only from parsing.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

/**
 * 订单详情
 */
public class PpvProductOrderDetailEntity {

    /**
     * 苹果产品ID
     */
    @SerializedName("apple_product_id")
    private String appleProductId;

    /**
     * 账单ID
     */
    @SerializedName("bill_id")
    private String billId;

    /**
     * 创建时间戳
     */
    @SerializedName("create_time")
    private int createTime;

    /**
     * 过期时间戳
     */
    @SerializedName("expire_time")
    private int expireTime;

    /**
     * 订单ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 商户订单ID
     */
    @SerializedName("out_trade_id")
    private String outTradeId;

    /**
     * 商户订单号
     */
    @SerializedName("out_trade_no")
    private String outTradeNo;

    /**
     * 支付方式
     */
    @SerializedName("pay_type")
    private int payType;

    /**
     * 平台
     */
    @SerializedName("platform")
    private String platform;

    /**
     * 预支付ID
     */
    @SerializedName("prepay_id")
    private String prepayId;

    /**
     * 产品码
     */
    @SerializedName("product_code")
    private String productCode;

    /**
     * 产品ID
     */
    @SerializedName("product_id")
    private String productId;

    /**
     * 产品名字
     */
    @SerializedName("product_name")
    private String productName;

    /**
     * 真实支付方式
     */
    @SerializedName("real_pay_type")
    private int realPayType;

    /**
     * 真实价格
     */
    @SerializedName("real_price")
    private float realPrice;

    /**
     * 第三方交易码
     */
    @SerializedName("trade_no")
    private String tradeNo;

    /**
     * 交易状态
     */
    @SerializedName("trade_status")
    private int tradeStatus;

    /**
     * unionid
     */
    @SerializedName("unionid")
    private String unionid;

    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private int updateTime;

    /**
     * 用户ID
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * Returns the trade_status code unchanged, and the class defines no meaning for its values. A
     * missing key yields 0, which cannot be told apart from an explicit 0.
     */
    public int getTradeStatus() {
        return tradeStatus;
    }
}
