/*
 * Sends the pay request for an existing trade and reads back the pay instructions, plus optional
 * offline POS details. getConnection copies fields from the SortedParameter into the connection's
 * parameter map and sends the optional ones only when they are set. The base task then calls
 * parseResultInCommon and either parseResultInError or parseResultInSuccess, depending on the
 * outcome. Error codes are mapped to flags so callers can branch on offline-pay failures or an
 * existing trade without checking numbers.
 */
package com.norlatix.ucashier.task;

import android.content.Context;
import android.text.TextUtils;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.sdk.task.UCashierHostManager;
import com.norlatix.support.net.ConnectionFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTradeTask extends BaseUCashierTask<Void, PayTradeTask.PayResult> {

    private static final String PATH_PAY = "api/v5/trade/pay";
    /**
     * Both codes mark an offline-pay error; either one sets isOfflinePayError.
     */
    private static final int ERROR_CODE_PAY_OFFLINE_A = 5260000;
    private static final int ERROR_CODE_PAY_OFFLINE_B = 5260001;
    private static final int ERROR_CODE_TRADE_EXIST = 6010004;

    /**
     * Filled by the parse methods: faqUrl in the common step, the POS fields only when a success
     * reply holds posOfflinePayDetail, and the two flags only on error.
     */
    public static class PayResult extends BaseUCashierTask.Result {

        public String payName;

        public String payInfo;

        public long successTime;

        public String faqUrl;

        public long remainingTime;

        public String tradeQueryUrl;

        public String chargeQueryUrl;

        public String guideContent;

        public String operatingInstruction;

        public String productName;

        public long payFee;

        public boolean isOfflinePayError;

        /**
         * 订单已创建，不用再创建
         */
        public boolean isTradeExist;
    }

    @Override
    protected void parseResultInCommon(JSONObject resultJson, PayResult result)
            throws PaymentException {
        // Base fields are parsed first; optString gives an empty string rather than null when
        // faqUrl is missing.
        super.parseResultInCommon(resultJson, result);
        result.faqUrl = resultJson.optString("faqUrl");
    }

    @Override
    protected void parseResultInError(JSONObject resultJson, PayResult result)
            throws PaymentException {
        super.parseResultInError(resultJson, result);

        // For example, mErrorCode 5260001 sets isOfflinePayError to true and isTradeExist to
        // false, while 6010004 sets the reverse.
        result.isOfflinePayError = (result.mErrorCode == ERROR_CODE_PAY_OFFLINE_A)
                || (result.mErrorCode == ERROR_CODE_PAY_OFFLINE_B);

        result.isTradeExist = (result.mErrorCode == ERROR_CODE_TRADE_EXIST);
    }

    @Override
    protected void parseResultInSuccess(JSONObject object, PayResult result)
            throws PaymentException {
        try {
            // successTime is taken from the local device clock at parse time, not from the server
            // reply.
            result.successTime = System.currentTimeMillis();
            // payName and payInfo are required: if either is missing, getString throws and the
            // whole reply becomes a ResultException. tradeQueryUrl is optional.
            result.payName = object.getString("payName");
            result.payInfo = object.getString("payInfo");
            result.tradeQueryUrl = object.optString("tradeQueryUrl");

            // 线下 POS 支付详情
            JSONObject detailJson = object.optJSONObject("posOfflinePayDetail");
            // When the detail object is present, all six fields are required; a missing one fails
            // the parse, and fields assigned earlier stay set on result.
            if (detailJson != null) {
                result.chargeQueryUrl = detailJson.getString("chargeQueryUrl");
                result.guideContent = detailJson.getString("guideContent");
                result.operatingInstruction = detailJson
                        .getString("operatingInstruction");
                result.productName = detailJson.getString("productName");
                result.remainingTime = detailJson.getLong("remainingTime");
                result.payFee = detailJson.getLong("payFee");
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }

    @Override
    protected IConnection getConnection(SortedParameter parameter) {
        String userId = parameter.getString("userId");
        String tradeId = parameter.getString("tradeId");
        int payType = parameter.getInt("payType");
        String deviceId = parameter.getString("deviceId");
        String bindId = parameter.getString("bindId");
        String couponId = parameter.getString("couponId");
        int chargeType = parameter.getInt("chargeType");
        int alipayFqNum = parameter.getInt("alipayFqNum");
        int xiaomiFqNum = parameter.getInt("xiaomiFqNum");
        int creditCardFqNum = parameter.getInt("creditCardFqNum");
        String creditCardBank = parameter.getString("creditCardBank");
        String ebankType = parameter.getString("ebankEnAbbr");
        long payFee = parameter.getLong("payFee");

        String url = UCashierHostManager.getUrl(PATH_PAY);
        // This request always uses a plain connection with no account token, whatever the login
        // state.
        IConnection connection = ConnectionFactory.createConnection(mContext, url);
        Map<String, Object> params = connection.getParamsMap();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("chargeType", chargeType);
        // alipayVersion is a constant sent on every pay request.
        params.put("alipayVersion", "v2");
        params.put("tradeId", tradeId);
        params.put("payType", payType);
        params.put("deviceId", deviceId);
        params.put("bindId", bindId);
        if (!TextUtils.isEmpty(ebankType)) {
            params.put("ebankEnAbbr", ebankType);
        }
        // Numeric options are sent only when positive and string options only when non-empty, so
        // zero or empty means not chosen.
        if (payFee > 0) {
            params.put("payFee", payFee);
        }
        if (alipayFqNum > 0) {
            params.put("alipayFqNum", alipayFqNum);
        }
        if (xiaomiFqNum > 0) {
            params.put("xiaomiFqNum", xiaomiFqNum);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        // Credit-card instalments need both a positive count and a bank; if either is missing,
        // neither field is sent.
        if (creditCardFqNum > 0 && !TextUtils.isEmpty(creditCardBank)) {
            params.put("creditCardFqNum", creditCardFqNum);
            params.put("creditCardBank", creditCardBank);
        }
        return connection;
    }

    public PayTradeTask(Context context) {
        super(context, PayResult.class);
    }
}
