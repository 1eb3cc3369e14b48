/*
 * Models a cashier order parsed from server JSON: trade and merchant details, fees, exit and
 * timeout tips, theme and fonts, and three lists of pay types. parse reads the scalar fields and
 * builds the order through the private constructor. It then fills payTypes, morePayTypes and
 * bottomPayTypes through parsePayType, which picks a PayType subclass by payName. Only payableFee,
 * paidFee and splitPayFee are non-final; payableFee starts at totalFee, paidFee starts at the
 * split-paid fee, and the first two change through setters. getDefaultPayTypeIndex picks the main
 * row to preselect from the parsed check flags.
 */
package com.norlatix.ucashier.data;

import android.text.TextUtils;

import com.norlatix.sdk.common.data.UCashierFontInfo;
import com.norlatix.sdk.common.data.UCashierThemeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CashierOrder implements Serializable {

    /**
     * Taken from the device clock in parse rather than from the JSON, so it marks when this object
     * was built.
     */
    private final long createTime;
    private final String tradeId;
    private final String merchantName;
    private final String productName;
    private final long totalFee;
    private long payableFee;
    private long paidFee;
    private final long splitPaidFee;
    private final String deviceId;
    private final String helpUrl;
    private final String noticeMessage;
    private final long remainingTime;
    private final boolean showExitTip;
    private final String tipsWhenExit;
    private final UCashierThemeInfo themeInfo;
    private final boolean useSplitPayment;
    private final String timeoutTip;
    private final String timeoutFaqUrl;
    private final List<PayType> bottomPayTypes;

    private long splitPayFee;
    private final long splitPayFeeLimit;
    private final List<PayType> payTypes;
    private final List<PayType> morePayTypes;
    private final boolean showCountDown;
    private final boolean showPayResultDetailPage;
    private final List<UCashierFontInfo> fonts;

    private CashierOrder(long createTime, final String tradeId, final String merchantName,
                         final String productName, long totalFee, final String deviceId,
                         final String helpUrl, final String noticeMessage,
                         long remainingTime, boolean showExitTip, final String tipsWhenExit,
                         final UCashierThemeInfo themeInfo, boolean useSplitPayment,
                         long splitPaidFee, long splitPayFee, long splitPayFeeLimit,
                         final String timeoutTip, final String timeoutFaqUrl,
                         boolean showCountDown, boolean showPayResultDetailPage, List<UCashierFontInfo> norlatixFontInfoList) {
        this.createTime = createTime;
        this.tradeId = tradeId;
        this.productName = productName;
        this.totalFee = totalFee;
        // Starts equal to totalFee. setPayableFee may overwrite it later, while totalFee itself
        // never changes.
        this.payableFee = totalFee;
        this.merchantName = merchantName;
        this.deviceId = deviceId;
        this.helpUrl = helpUrl;
        this.noticeMessage = noticeMessage;
        this.remainingTime = remainingTime;
        this.showExitTip = showExitTip;
        this.tipsWhenExit = tipsWhenExit;
        this.themeInfo = themeInfo;
        this.useSplitPayment = useSplitPayment;
        this.splitPaidFee = splitPaidFee;
        // Starts equal to splitPaidFee, so getSplitPaidFee keeps the server value even after
        // setPaidFee moves paidFee.
        this.paidFee = splitPaidFee;
        this.splitPayFee = splitPayFee;
        this.splitPayFeeLimit = splitPayFeeLimit;
        this.timeoutTip = timeoutTip;
        this.timeoutFaqUrl = timeoutFaqUrl;
        this.showCountDown = showCountDown;
        this.showPayResultDetailPage = showPayResultDetailPage;
        this.fonts = norlatixFontInfoList;

        // The lists start empty and are final. parse appends to them directly through the private
        // fields, and the getters return these same list objects.
        payTypes = new ArrayList<PayType>();
        morePayTypes = new ArrayList<PayType>();
        bottomPayTypes = new ArrayList<PayType>();
    }

    public static CashierOrder parse(JSONObject json) throws JSONException {
        // tradeId, merchantName, productName, totalFee and deviceId are required. A missing key
        // throws JSONException, and no order is returned.
        String tradeId = json.getString("tradeId");
        String merchantName = json.getString("merchantName");
        String productName = json.getString("productName");
        long totalFee = json.getLong("totalFee");
        String deviceId = json.getString("deviceId");
        String helpUrl = json.optString("helpUrl");
        String noticeMessage = json.optString("noticeMessage");
        // Integer.MIN_VALUE marks an absent remainingTime, keeping it apart from a server-sent
        // zero. getRemainingTime returns that value as is.
        long remainingTime = json.optLong("remainingTime", Integer.MIN_VALUE);
        boolean showExitTip = json.optBoolean("showExitTip");
        String tipsWhenExit = json.optString("tipsWhenExit");
        // The whole order object is handed to the theme parser rather than a nested value.
        UCashierThemeInfo themeInfo = UCashierThemeInfo.parse(json);
        boolean useSplitPayment = json.optBoolean("useSplitPayment");
        long splitPaidFee = json.optLong("splitPaymentPaidFee");
        long splitPayFee = json.optLong("splitPaymentPayFee");
        long splitPayFeeLimit = json.optLong("splitPaymentPayFeeLimit");
        String timeoutTip = json.optString("defaultTradePayTimeoutTip");
        String timeoutFaqUrl = json.optString("defaultTradePayTimeoutFaqUrl");
        // Defaults to true, unlike the other flags, so the countdown shows unless the server sends
        // false.
        boolean showCountDown = json.optBoolean("showCountDown", true);
        boolean showPayResultDetailPage = json.optBoolean("showPayResultDetailPage");
        // fontsInfo is read as a string, not as an array, and the font parser receives that text.
        String fontsJson = json.optString("fontsInfo");
        List<UCashierFontInfo> norlatixFontInfoList = UCashierFontInfo.parseArray(fontsJson);
        CashierOrder order = new CashierOrder(System.currentTimeMillis(),
                tradeId, merchantName, productName, totalFee, deviceId, helpUrl, noticeMessage,
                remainingTime, showExitTip, tipsWhenExit, themeInfo, useSplitPayment,
                splitPaidFee, splitPayFee, splitPayFeeLimit, timeoutTip, timeoutFaqUrl,
                showCountDown, showPayResultDetailPage, norlatixFontInfoList);

        // 解析服务端下发的支付方式：payTypes 和 morePayTypes
        JSONArray payTypes = json.optJSONArray("payTypes");

        // A missing or empty array leaves the list empty. Null results from parsePayType are
        // skipped rather than added, so list positions can differ from positions in the JSON
        // array.
        if (payTypes != null && payTypes.length() > 0) {
            for (int i = 0, length = payTypes.length(); i < length; i++) {
                PayType pt = parsePayType(payTypes.getJSONObject(i));
                if (pt != null) {
                    order.payTypes.add(pt);
                }
            }
        }

        // Uses the same handling as payTypes and feeds the list checked by hasMorePayTypes and
        // counted by getPayTypeCount.
        JSONArray morePayTypes = json.optJSONArray("morePayTypes");

        if (morePayTypes != null && morePayTypes.length() > 0) {
            for (int i = 0, length = morePayTypes.length(); i < length; i++) {
                PayType pt = parsePayType(morePayTypes.getJSONObject(i));
                if (pt != null) {
                    order.morePayTypes.add(pt);
                }
            }
        }

        // 底部支付方式
        JSONArray bottomPayTypes = json.optJSONArray("bottomPayTypes");

        // Bottom pay types go through the same dispatch but are left out of getPayTypeCount.
        if (bottomPayTypes != null && bottomPayTypes.length() > 0) {
            for (int i = 0, length = bottomPayTypes.length(); i < length; i++) {
                PayType pt = parsePayType(bottomPayTypes.getJSONObject(i));
                if (pt != null) {
                    order.bottomPayTypes.add(pt);
                }
            }
        }

        return order;
    }

    /**
     * Dispatches on payName: NORLATIX to CardListData, the three installment names to
     * InstallmentPayType, UNION_PAY_EBANK to UnionEbankPayType, anything else to a plain PayType.
     * The ebank parser can return null.
     */
    private static PayType parsePayType(final JSONObject json) throws JSONException {
        // payName is required here even though fromJson reads it again, so a missing key throws
        // before any subtype parser runs.
        final String payName = json.getString("payName");

        if (TextUtils.equals(PayType.PAY_NAME_NORLATIX, payName)) {
            return CardListData.parse(json);
        } else if (TextUtils.equals(PayType.PAY_NAME_NORLATIX_CREDIT_CARD_FQ, payName)
                || TextUtils.equals(PayType.PAY_NAME_XIAOMI_FQ, payName)
                || TextUtils.equals(PayType.PAY_NAME_ALIPAY_FQ, payName)) {
            // All three installment names share one subtype, and InstallmentPayType.parse branches
            // on the same name to read its installmentList.
            return InstallmentPayType.parse(json);
        } else if (TextUtils.equals(PayType.PAY_NAME_UNION_PAY_EBANK, payName)) {
            return UnionEbankPayType.parse(json);
        }
        return PayType.parse(json);
    }

    /**
     * Searches only payTypes, never morePayTypes. Returns -1 when the list is empty, otherwise the
     * first entry whose checkStatus is 1, and falls back to 0 when none is checked. Example: flags
     * [0, 1, 1] give 1, and [0, 0] give 0.
     */
    public int getDefaultPayTypeIndex() {
        if (payTypes.isEmpty()) {
            return -1;
        }
        for (int i=0; i< payTypes.size(); i++) {
            if (payTypes.get(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setPayableFee(long payableFee) {
        this.payableFee = payableFee;
    }

    public void setPaidFee(long paidFee) {
        this.paidFee = paidFee;
    }

    public List<PayType> getBottomPayTypes() {
        return bottomPayTypes;
    }

    public boolean isShowCountDown() {
        return showCountDown;
    }

    public boolean isShowPayResultDetailPage() {
        return showPayResultDetailPage;
    }

    public boolean isShowExitTip() {
        return showExitTip;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTipsWhenExit() {
        return tipsWhenExit;
    }

    public List<UCashierFontInfo> getFonts() {
        return fonts;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<PayType> getMorePayTypes() {
        return morePayTypes;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public long getSplitPaidFee() {
        return splitPaidFee;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public long getPaidFee() {
        return paidFee;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    /**
     * Counts the main and more lists together and leaves out bottom pay types. Example: 3 main and
     * 2 more give 5.
     */
    public int getPayTypeCount() {
        return payTypes.size() + morePayTypes.size();
    }

    public String getProductName() {
        return productName;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public long getSplitPayFee() {
        return splitPayFee;
    }

    public long getSplitPayFeeLimit() {
        return splitPayFeeLimit;
    }

    public UCashierThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public String getTimeoutFaqUrl() {
        return timeoutFaqUrl;
    }

    public String getTimeoutTip() {
        return timeoutTip;
    }

    public long getPayableFee() {
        return payableFee;
    }

    public String getTradeId() {
        return tradeId;
    }

    /**
     * The list is final and created in the constructor, so in practice this returns false only for
     * an empty list.
     */
    public boolean hasMorePayTypes() {
        return morePayTypes != null && !morePayTypes.isEmpty();
    }

    public boolean isUseSplitPayment() {
        return useSplitPayment;
    }
}
