/*
 * Shared base for channels that pay through UnionPayActivity. It keeps the current IPayAction,
 * which pay and setPayAction set and release clears. Subclasses implement doPay, which can end in
 * startUnionPayActivity; that method asks the action to run a fragment callback that starts
 * UnionPayActivity for a result. handleActivityResult turns the returned pay_result extra into 0
 * for success, 2 for cancel or 1 for failure and reports it through setResult, which does nothing
 * once the action has been released.
 */
package com.norlatix.channel;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class BaseUnionChannel implements IProcessableChannel {

    public static final String TAG = "UPaySdk_UnionPay";

    public static final int REQUEST_CODE_UNIONPAY = 1000;

    public static final String PAY_STATE_SUCCESS = "success";
    public static final String PAY_STATE_CANCEL = "cancel";

    /**
     * Every result and start call goes through this reference; while it is null no result is
     * delivered.
     */
    public IPayAction mPayAction;

    @Override
    public void setPayAction(IPayAction action) {
        mPayAction = action;
    }

    @Override
    public String getResultCacheKey(String extra) {
        // The extra string is returned unchanged as the cache key.
        return extra;
    }

    @Override
    public void release() {
        mPayAction = null;
    }

    public abstract void doPay(String payOrTn);

    @Override
    public void pay(String payOrTn, IPayAction action, Bundle uParams) {
        // The action is stored before doPay runs so the start and result paths can reach it.
        mPayAction = action;
        doPay(payOrTn);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // These defaults mean failure until a recognised pay_result is read.
        int ucashierCode = 1;
        String message = "";
        String insCode = "";

        // requestCode and resultCode are not checked; only the intent extras decide the result.
        if (data != null && data.getExtras() != null) {
            try {
                Bundle bundle = data.getExtras();
                String payResult = bundle.getString("pay_result");
                insCode = bundle.getString("result_data", "");
                // Matching ignores case, so "SUCCESS" and "Success" both map to code 0; a missing
                // or other pay_result stays at 1 with "pay exception".
                if (PAY_STATE_SUCCESS.equalsIgnoreCase(payResult)) {
                    ucashierCode = 0;
                    message = PAY_STATE_SUCCESS;
                } else if (PAY_STATE_CANCEL.equalsIgnoreCase(payResult)) {
                    ucashierCode = 2;
                    message = "user cancel";
                } else {
                    message = "pay exception";
                }
            } catch (Exception e) {
                // insCode holds whatever was read before the exception, or "" if nothing was read
                // yet.
                setResult(1, "pay exception", insCode);
                return;
            } catch (Throwable e) {
                setResult(1, "", insCode);
                throw e;
            }
            setResult(ucashierCode, message, insCode);
        } else {
            setResult(1, "pay result is null", "");
        }
    }

    public void setResult(int code, String message, String data) {
        if (mPayAction == null) {
            Log.d(TAG, "setResult but action is null");
            return;
        }
        mPayAction.onResult(code, message, data);
    }

    public void start(Function<Fragment> function) {
        if (mPayAction == null) {
            return;
        }
        mPayAction.start(function);
    }

    public final void startUnionPayActivity(final String payOrTn, final String channelName,
            final int type) {
        if (mPayAction == null) {
            Log.d(TAG, "start union pay but action is null");
            return;
        }
        // The lambda runs when the action invokes it with its fragment, so the result comes back
        // to that fragment with REQUEST_CODE_UNIONPAY (1000).
        mPayAction.start(mFragment -> {
            Activity activity = mFragment.getActivity();
            Intent intent = new Intent(activity, UnionPayActivity.class);
            intent.putExtra("orderInfo", payOrTn);
            intent.putExtra("seType", channelName);
            intent.putExtra("type", type);
            mFragment.startActivityForResult(intent, REQUEST_CODE_UNIONPAY);
        });
    }

}
