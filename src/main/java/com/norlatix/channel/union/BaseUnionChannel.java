/*
 * Base for the UnionPay-backed payment channels. pay stores the caller's action and hands the
 * order to the subclass's doPay, which usually ends in startUnionPayActivity opening
 * UnionPayActivity from the action's fragment. The activity's result comes back through
 * handleActivityResult, which turns "pay_result" into a code (0 success, 2 cancel, 1 otherwise)
 * and passes it to the action. mPayAction is the only state: start, startUnionPayActivity and
 * setResult do nothing while it is null, which is the case after release.
 */
package com.norlatix.channel.union;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.channel.Function;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.IProcessableChannel;
import com.norlatix.channel.PayCallback;

public abstract class BaseUnionChannel implements IProcessableChannel {

    public static final String TAG = "UPaySdk_UnionPay";

    public static final int REQUEST_CODE_UNIONPAY = 1000;

    public static final String PAY_STATE_SUCCESS = "success";

    public static final String PAY_STATE_CANCEL = "cancel";

    public IPayAction mPayAction;

    @Override
    public void setPayAction(IPayAction action) {
        mPayAction = action;
    }

    @Override
    public void pay(String orderInfo, IPayAction action, Bundle extra) {
        mPayAction = action;
        doPay(orderInfo);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any "pay_result" other than success or cancel keeps code 1. For example, "FAIL" gives 1
        // with "pay exception", and "Cancel" matches case-insensitively and gives 2 with "user
        // cancel".
        int code = 1;
        String msg = "success";
        String extra = "";
        if (data == null || data.getExtras() == null) {
            setResult(code, "pay result is null", "");
            return;
        }
        try {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            extra = bundle.getString("result_data", "");

            if (PAY_STATE_SUCCESS.equalsIgnoreCase(result)) {
                code = 0;
            } else if (PAY_STATE_CANCEL.equalsIgnoreCase(result)) {
                code = 2;
                msg = "user cancel";
            } else {
                msg = "pay exception";
            }
        } catch (Exception e) {
            // extra keeps whatever was read before the failure, so it is "" if reading result_data
            // itself threw.
            setResult(1, "pay exception", extra);
            return;
        } catch (Throwable e) {
            // Errors that are not Exceptions are still reported as code 1 with an empty message,
            // then rethrown.
            setResult(1, "", extra);
            throw e;
        }
        setResult(code, msg, extra);
    }

    public abstract void doPay(String orderInfo);

    public void setResult(int code, String msg, String extra) {
        // The IPayAction is used directly as the PayCallback that receives the result.
        PayCallback callback = mPayAction;
        if (callback == null) {
            return;
        }
        callback.onResult(code, msg, extra);
    }

    public void start(Function<Fragment> function) {
        IPayAction action = mPayAction;
        if (action == null) {
            return;
        }
        action.start(function);
    }

    public final void startUnionPayActivity(final String orderInfo, final String seName,
            final int payType) {
        IPayAction action = mPayAction;
        if (action == null) {
            return;
        }
        // The extra keys "orderInfo", "seType" and "type" must match what
        // UnionPayActivity.handleCreate reads. The result returns under REQUEST_CODE_UNIONPAY.
        action.start((fragment) -> {
            Intent intent = new Intent(fragment.getActivity(), UnionPayActivity.class);
            intent.putExtra("orderInfo", orderInfo);
            intent.putExtra("seType", seName);
            intent.putExtra("type", payType);
            fragment.startActivityForResult(intent, REQUEST_CODE_UNIONPAY);
        });
    }

    @Override
    public String getResultCacheKey(String url) {
        return url;
    }

    @Override
    public void release() {
        mPayAction = null;
    }

}
