/*
 * Holds one coupon parsed from JSON. couponId and couponMsg are required, while the extra message,
 * amount and check status fall back to optString and optLong defaults when absent.
 */
package com.norlatix.ucashier.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 *
 */
public class Coupon implements Serializable {
    private String couponId;
    private String couponMsg;
    private String couponMsgExt;
    private String checkStatus;
    private long couponAmount;

    public String getCheckStatus() {
        return checkStatus;
    }

    public static Coupon parse(JSONObject json) throws JSONException {
        // A null object gives null instead of throwing, so callers have to check the result.
        if (null == json) {
            return null;
        }

        Coupon coupon = new Coupon();
        coupon.couponId = json.getString("couponId");
        coupon.couponMsg = json.getString("couponMsg");
        coupon.couponMsgExt = json.optString("couponMsgExt");
        coupon.couponAmount = json.optLong("couponAmount");
        // checkStatus is kept as a string here, unlike the integer checkStatus on PayType.
        coupon.checkStatus = json.optString("checkStatus");

        return coupon;
    }

    public long getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public String getCouponMsgExt() {
        return couponMsgExt;
    }
}
