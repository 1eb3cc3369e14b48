/*
 * Builds and runs one payment request. The constructor stores every pay field,
 * `onPrepareParameters` turns those fields into the request's `SortedParameter`, and a single
 * `PayTradeTask` made at construction carries the request. Each lifecycle hook overridden here
 * forwards to the optional `UCashierRequestCallback`: `onStart` before the connection, `onSuccess`
 * or `onError` with the `PayResult`, and `onComplete` after it.
 */
package com.norlatix.ucashier.adapter;

import android.content.Context;

import com.norlatix.sdk.common.base.TaskManager;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.task.BaseUCashierTaskAdapter;
import com.norlatix.sdk.task.UCashierRequestCallback;
import com.norlatix.ucashier.task.PayTradeTask;

public class PayRequestAdapter extends BaseUCashierTaskAdapter<PayTradeTask, Void, PayTradeTask.PayResult> {
    private String userId;
    private String tradeId;
    private int payType;
    private String deviceId;
    private String couponId;
    private String bindId;
    private UCashierRequestCallback<PayTradeTask.PayResult> callback;
    private int chargeType;
    private int alipayFqNum;
    private int xiaomiFqNum;
    private int creditCardFqNum;
    private String creditCardBank;
    private String ebankEnAbbr;
    private long payFee;

    public PayRequestAdapter(Context context, TaskManager taskManager, String userId, int payType,
                             String tradeId, String deviceId, String bindId, String couponId,
                             int chargeType, int alipayFqNum, int xiaomiFqNum, int creditCardFqNum,
                             String creditCardBank, String ebankEnAbbr, long payFee,
                             UCashierRequestCallback<PayTradeTask.PayResult> callback) {
        // The task is created here and handed to the base adapter, so each adapter instance is
        // tied to exactly one `PayTradeTask`.
        super(context, taskManager, new PayTradeTask(context));
        this.userId = userId;
        this.tradeId = tradeId;
        this.deviceId = deviceId;
        this.callback = callback;
        this.payType = payType;
        this.bindId = bindId;
        this.couponId = couponId;
        this.chargeType = chargeType;
        this.alipayFqNum = alipayFqNum;
        this.xiaomiFqNum = xiaomiFqNum;
        this.creditCardFqNum = creditCardFqNum;
        this.creditCardBank = creditCardBank;
        this.ebankEnAbbr = ebankEnAbbr;
        this.payFee = payFee;
    }

    @Override
    protected void handleSuccess(PayTradeTask.PayResult payResult) {
        // The callback may be null; results are then dropped without any report.
        if (callback != null) {
            callback.onSuccess(payResult);
        }
    }

    @Override
    protected void handleError(String code, int subErrorCode, PayTradeTask.PayResult payResult) {
        if (callback != null) {
            callback.onError(code, subErrorCode, payResult);
        }
    }

    @Override
    protected boolean onPostConnection() {
        // `onComplete` fires before the base class's post-connection work, and the base class's
        // return value is passed through unchanged.
        if (callback != null) {
            callback.onComplete();
        }
        return super.onPostConnection();
    }

    @Override
    protected void onPreConnection() {
        // The base pre-connection work runs first, so `onStart` is only reported after it.
        super.onPreConnection();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected SortedParameter onPrepareParameters() {
        // Every field is added whatever its value, so null ids and zero instalment counts are
        // still handed to `SortedParameter`. The key strings are the request's parameter names.
        SortedParameter sp = new SortedParameter();
        sp.add("userId", userId);
        sp.add("tradeId", tradeId);
        sp.add("payType", payType);
        sp.add("deviceId", deviceId);
        sp.add("bindId", bindId);
        sp.add("couponId", couponId);
        sp.add("chargeType", chargeType);
        sp.add("alipayFqNum", alipayFqNum);
        sp.add("xiaomiFqNum", xiaomiFqNum);
        sp.add("creditCardFqNum", creditCardFqNum);
        sp.add("creditCardBank", creditCardBank);
        sp.add("ebankEnAbbr", ebankEnAbbr);
        sp.add("payFee", payFee);
        return sp;
    }
}
