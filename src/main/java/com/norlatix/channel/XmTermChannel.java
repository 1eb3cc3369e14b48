/*
 * Bridges a payment request to an external counter opened through NorlatixFactory, then turns its
 * activity result back into a status for the stored IPayAction. pay stores the action and, once
 * the action hands over a fragment, starts the counter. handleActivityResult later reads the
 * returned extras and reports through that same action, and release drops it.
 */
package com.norlatix.channel;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.NorlatixFactory;

/**
 * note : xm-term chain
 */
public class XmTermChannel implements IProcessableChannel {

    public static final String TAG = "UPaySdk_XmTermChannel";

    public IPayAction mPayAction;

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handle activity result req : " + requestCode + "; res: " + resultCode);

        int code = -1;
        String message = "";
        String data_ = "";

        // Only request code 424 reads a result. Any other code leaves code at -1, which
        // toUCashierCode maps to 1, yet onResult is still called with an empty message. For 424
        // both branches read the same extras whatever resultCode is; only a null Intent forces
        // code 1.
        if (requestCode == 424) {
            if (resultCode == -1 && data != null) {
                code = data.getIntExtra("code", -1);
                message = data.getStringExtra("message");
                data_ = data.getStringExtra("result");
            } else {
                if (data != null) {
                    code = data.getIntExtra("code", -1);
                    message = data.getStringExtra("message");
                    data_ = data.getStringExtra("result");
                } else {
                    code = 1;
                }
            }
        }

        if (mPayAction != null) {
            mPayAction.onResult(toUCashierCode(code), message, data_);
        }
    }

    @Override
    public void pay(final String info, final IPayAction payAction, Bundle data) {
        Log.d(TAG, "start pay xm-term");

        mPayAction = payAction;
        payAction.start(new ActionCallback() {
            @Override
            public void run(Fragment fragment) {
                // The action's extra is used as the account provider only when it implements
                // INorlatixAccountProvider; otherwise null is passed to NorlatixFactory.get.
                Object extra = payAction.getExtra();
                INorlatixAccountProvider provider = null;
                if (extra instanceof INorlatixAccountProvider) {
                    provider = (INorlatixAccountProvider) extra;
                }
                NorlatixFactory.get(fragment.getActivity(), provider).pay(fragment, info, null);
                Log.d(TAG, "open xm-term counter");
            }
        });
    }

    // 0 = success, 2 = redirect, anything else = failed
    private int toUCashierCode(int code) {
        int retCode;
        // Example: 0 stays 0, 2 stays 2, and -1 or 5 both become 1.
        if (code == 0) {
            retCode = 0;
        } else if (code == 2) {
            retCode = 2;
        } else {
            retCode = 1;
        }
        return retCode;
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.XIAOMI_FQ;
    }

    @Override
    public void setPayAction(IPayAction payAction) {
        mPayAction = payAction;
    }

    @Override
    public String getResultCacheKey(String code) {
        return code;
    }

    @Override
    public void release() {
        mPayAction = null;
    }
}
