/*
 * Models one payment channel row parsed from server JSON and shared by the cashier's pay-type
 * lists. fromJson fills the common fields and is reused by subclasses, which call it first and
 * then read their own keys. The boolean helpers classify a row by comparing payName with the
 * PAY_NAME constants. Selection is held in checkStatus, where only 1 means checked, and callers
 * set index for list position.
 */
package com.norlatix.ucashier.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayType implements Serializable {
    /**
     * List position assigned through setIndex. parse never sets it, so it stays 0 until a caller
     * does.
     */
    private int index;
    public static final int CHARGE_TYPE_NORMAL = 1;
    public static final int CHECK_STATUS_CHECKED = 1;

    public static final int PAY_TYPE_NORMAL = 1;
    public static final int PAY_TYPE_FAST = 2;

    public static final String PAY_NAME_NORLATIX_CREDIT_CARD_FQ = "NORLATIX_CREDIT_CARD_FQ";
    public static final String PAY_NAME_ALIPAY_FQ = "ALIPAY_FQ";
    public static final String PAY_NAME_XIAOMI_FQ = "XIAOMI_FQ";
    public static final String PAY_NAME_UNION_PAY = "UNION_PAY";
    public static final String PAY_NAME_UNION_PAY_EBANK = "UNION_PAY_EBANK";
    public static final String PAY_NAME_WEIXINPAY = "WEIXINPAY";
    public static final String PAY_NAME_ALIPAY = "ALIPAY";
    public static final String PAY_NAME_TENPAY = "TENPAY";
    public static final String PAY_NAME_NORLATIX = "NORLATIX";
    public static final String PAY_NAME_NORLATIX_NFC = "NORLATIX_NFC";

    private long   discountAmount; //优惠金额
    public boolean selected;
    /** Set on the list's placeholder entry that expands the more pay types. */
    public boolean enabled;
    public String  payName;
    public String  payTitle;      // 支付渠道标题
    public String  payIconUrl;    // 支付渠道图像链接
    protected String payTip;      // 支付渠道提示信息
    public String  payTipExt;     // 支付渠道扩展提示信息
    public int     payType;       // 支付类型，1-普通支付，2-快捷支付
    public int     checkStatus;   // 是否默认选中的支付渠道
    public int     chargeType;    // 是否计费
    public boolean recommend;    // 是否推荐渠道 false-无， true-有
    public String  suffixIconUrl; // 支付渠道右侧图标
    public List<String> activityList; // 活动列表--以文字显示

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getActivityList() {
        return activityList;
    }

    public static PayType parse(JSONObject json) throws JSONException {
        PayType pt = new PayType();
        pt.fromJson(json);
        return pt;
    }

    /**
     * Joins the activity texts with single spaces and trims the result, so a null, empty or blank
     * list gives an empty string. Example: ["A", "B "] gives "A B".
     */
    public String getActivityText() {
        if (activityList == null || activityList.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String activity : activityList) {
            stringBuilder.append(activity);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString().trim();
    }

    /**
     * The generic return lets subclass parsers chain the call, but the cast is unchecked, so T has
     * to match the runtime type. chargeType, payType, payName, payTitle and payIconUrl are
     * required and throw JSONException when missing. The rest fall back to defaults, and
     * checkStatus 0 means unchecked.
     */
    public <T extends PayType> T fromJson(JSONObject json) throws JSONException {
        chargeType = json.getInt("chargeType");
        payType = json.getInt("payType");
        payName = json.getString("payName");
        payTitle = json.getString("payTitle");
        payIconUrl = json.getString("payIconUrl");

        payTip = json.optString("payTip");
        payTipExt = json.optString("payTipExt");
        checkStatus = json.optInt("checkStatus", 0);
        discountAmount = json.optLong("discountAmount");
        // The JSON key is isRecommend, not recommend.
        recommend = json.optBoolean("isRecommend");
        suffixIconUrl = json.optString("suffixIconUrl");

        // Replaced with a fresh list on every call, so activityList is never null after fromJson.
        activityList = new ArrayList<String>();
        JSONArray activityListInfo = json.optJSONArray("activityList");
        if (activityListInfo != null && activityListInfo.length() > 0) {
            for (int i = 0; i < activityListInfo.length(); i++) {
                activityList.add(activityListInfo.getString(i));
            }
        }

        return (T) this;
    }

    public void setChecked(boolean checked) {
        // Maps the flag onto checkStatus as 1 or 0, the same field isChecked and
        // getDefaultPayTypeIndex read.
        this.checkStatus = checked ? 1 : 0;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        // Any checkStatus other than exactly 1, including other values from the server, reads as
        // unchecked.
        return checkStatus == 1;
    }

    public boolean isCreditCardInstallment() {
        return TextUtils.equals(PAY_NAME_NORLATIX_CREDIT_CARD_FQ, payName);
    }

    public boolean isUnionPayEbank() {
        return TextUtils.equals(PAY_NAME_UNION_PAY_EBANK, payName);
    }

    public boolean isAlipayInstallment() {
        return TextUtils.equals(PAY_NAME_ALIPAY_FQ, payName);
    }

    public boolean isNorlatix() {
        return TextUtils.equals(PAY_NAME_NORLATIX, payName);
    }

    public boolean isXiaomiInstallment() {
        return TextUtils.equals(PAY_NAME_XIAOMI_FQ, payName);
    }

}
