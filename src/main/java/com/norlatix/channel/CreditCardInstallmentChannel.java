/*
 * Installment channel that keeps one IPayAction: pay stores it and asks it to run a fragment
 * callback that opens the installment flow. handleActivityResult, for request code 1224 only,
 * reads the code, message and result extras and reports them with the code collapsed to 0, 2 or 1.
 * release drops the action, so later results are discarded.
 */
package com.norlatix.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.NorlatixFactory;

/**
 * Installment channel. It hands the payment to NorlatixFactory.getInstallment and maps the result
 * back through onResult.
 */
public class CreditCardInstallmentChannel implements IProcessableChannel {

    public static final String TAG = "UPaySdk_CreditCardFQ";

    public IPayAction mPayAction;

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.NORLATIX_CREDIT_CARD_FQ;
    }

    @Override
    public String getResultCacheKey(String payOrTn) {
        return payOrTn;
    }

    @Override
    public void release() {
        mPayAction = null;
    }

    @Override
    public void setPayAction(IPayAction action) {
        mPayAction = action;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handle activity result req : " + requestCode + "; res: " + resultCode);
        // Results with any other request code are ignored entirely and produce no callback.
        if (requestCode == 1224) {
            int code = 1;
            String msg = "";
            String result = "";
            // Without data the code stays 1 and msg and result stay "", which pass through as
            // empty strings; a missing code extra becomes -1 and is then mapped to 1.
            if (data != null) {
                code = data.getIntExtra("code", -1);
                msg = data.getStringExtra("message");
                result = data.getStringExtra("result");
            }

            if (mPayAction != null) {
                // Null extras are replaced with placeholder text, so onResult never receives null
                // strings from here.
                mPayAction.onResult(toUCashierCode(code), msg != null ? msg : "unknown msg",
                        result != null ? result : "unknown result");
            }
        }
    }

    @Override
    public void pay(String tn, IPayAction action, Bundle uParams) {
        Log.d(TAG, "start pay, installment");
        mPayAction = action;
        // The given action is used directly rather than mPayAction. The code inside runs when the
        // action supplies its fragment.
        action.start(fragment -> {
            // The action's extra is used only if it is an INorlatixAccountProvider; otherwise null is
            // passed.
            Object params = action.getExtra();
            INorlatixAccountProvider accountProvider = null;
            if (params instanceof INorlatixAccountProvider) {
                accountProvider = (INorlatixAccountProvider) params;
            }
            Activity activity = fragment.getActivity();
            // The third argument to pay is passed as null.
            NorlatixFactory.getInstallment(activity, accountProvider).pay(fragment, tn, null);
        });
    }

    private int toUCashierCode(int norlatixCode) {
        // Only 0 and 2 keep their value; everything else, including -1 for a missing code, becomes
        // 1.
        if (norlatixCode == 0) {
            return 0;
        } else if (norlatixCode == 2) {
            return 2;
        }
        return 1;
    }
}
