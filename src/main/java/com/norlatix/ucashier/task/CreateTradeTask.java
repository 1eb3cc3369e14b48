/*
 * Sends the create-trade request, or the trail-trade request when built with trail set to true,
 * and turns the reply into a CashierOrder. The base task calls getConnection to build the request
 * from a SortedParameter, then passes the JSON reply to parseResultInSuccess or
 * parseResultInError. The trail flag set in the constructor decides both the endpoint path and
 * whether the fee and pay-type fields are added.
 */
package com.norlatix.ucashier.task;

import android.content.Context;
import android.text.TextUtils;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;
import com.norlatix.sdk.task.BaseUCashierTask;
import com.norlatix.sdk.task.UCashierHostManager;
import com.norlatix.support.net.ConnectionFactory;
import com.norlatix.ucashier.data.CashierOrder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单服务，调用指定服务地址中的创建订单接口。
 */
public class CreateTradeTask extends BaseUCashierTask<Void, CreateTradeTask.CreateTradeResult> {
    
    private static final String TAG = "CreateTradeTask";

    private static final String PATH_CREATE_TRADE = "api/v5/trade/create";
    private static final String PATH_TRAIL_TRADE = "api/v5/trade/trail";
    /**
     * Server error code for a trade that already exists; parseResultInError turns it into the
     * isTradeExist flag so callers can tell this case apart from other failures.
     */
    private static final int ERROR_CODE_TRADE_EXIST = 6010004;

    public static class CreateTradeResult extends BaseUCashierTask.Result {
        public CashierOrder tradeInfo;

        /**
         * 订单已创建，不用再创建
         */
        public boolean isTradeExist;
    }

    /**
     * Fixed for the life of the instance; it chooses between the trail and create paths, and only
     * in trail mode are payFee, payType and chargeType added.
     */
    private boolean trail;

    public CreateTradeTask(Context context, boolean trail) {
        super(context, CreateTradeResult.class);
        this.trail = trail;
    }

    @Override
    protected void parseResultInError(JSONObject resultJson, CreateTradeResult result)
            throws PaymentException {
        // Base parsing runs first so that mErrorCode is filled in before it is compared below.
        super.parseResultInError(resultJson, result);

        result.isTradeExist = (result.mErrorCode == ERROR_CODE_TRADE_EXIST);
    }

    @Override
    protected void parseResultInSuccess(JSONObject object, CreateTradeResult result) throws
            PaymentException {
        try {
            result.tradeInfo = CashierOrder.parse(object);
        } catch (JSONException e) {
            // Wraps a missing or malformed field so that callers see a PaymentException subtype.
            throw new ResultException(e);
        }
    }

    @Override
    protected IConnection getConnection(SortedParameter parameter) {
        String orderInfo = parameter.getString("order");
        String userId = parameter.getString("userId");
        String supportPayTypes = parameter.getString("supportPayTypes");
        boolean hasLogined = isLogin();
        CommonLog.d(TAG, "has login : " + hasLogined);
        String url = null;
        if (trail) {
            url = UCashierHostManager.getUrl(PATH_TRAIL_TRADE);
        } else {
            url = UCashierHostManager.getUrl(PATH_CREATE_TRADE);
        }
        IConnection connection;
        // Logged-in users get an account connection that carries the account token; otherwise a
        // plain connection is made with the flag true.
        if (hasLogined) {
            connection = ConnectionFactory.createAccountConnection(mContext, url, getAccountToken());
        } else {
            connection = ConnectionFactory.createConnection(mContext, url, true);
        }
        Map<String, Object> params = connection.getParamsMap();
        params.put("order", orderInfo);
        // userId is sent only when it is non-empty, while order and supportPayTypes are put in the
        // map even if null.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("supportPayTypes", supportPayTypes);
        if (trail) {
            long payFee = parameter.getLong("payFee");
            int payType = parameter.getInt("payType");
            int chargeType = parameter.getInt("chargeType");
            // A zero or negative payFee is left out, so the server sees no fee; payType and
            // chargeType are always sent in trail mode.
            if (payFee > 0) {
                params.put("payFee", payFee);
            }
            params.put("payType", payType);
            params.put("chargeType", chargeType);
        }
        return connection;
    }
}
