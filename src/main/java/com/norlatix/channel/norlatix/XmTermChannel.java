/*
 * Reports the Norlatix page result for the XIAOMI_FQ channel back to the pay action it was given.
 * pay records the action and defers the launch until the action hands over a fragment. The page's
 * result returns through handleActivityResult, which maps the code and calls onResult. After
 * release drops the action, later results are not reported.
 */
package com.norlatix.channel.norlatix;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.IProcessableChannel;
import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.NorlatixFactory;

/**
 * Channel for CHANNEL.XIAOMI_FQ. It launches the Norlatix page with no arguments and no H5 choice.
 */
public class XmTermChannel implements IProcessableChannel {
    public static final String TAG = "UPaySdk_XmTermChannel";

    public IPayAction mPayAction;

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("handle activity result req : ").append(requestCode)
                .append("; res: ").append(resultCode);

        String msg = "";
        String result = "";
        int code = 1;
        // Request codes other than 424 still produce a callback, with code 1 and empty strings.
        // For 424 the result code does not change which extras are read, and only a null data
        // keeps the defaults.
        if (requestCode == 424) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Without a code extra the value is -1, which later maps to 1. Absent message or
                // result extras arrive at onResult as null.
                code = data.getIntExtra("code", -1);
                msg = data.getStringExtra("message");
                result = data.getStringExtra("result");
            } else {
                if (data != null) {
                    code = data.getIntExtra("code", -1);
                    msg = data.getStringExtra("message");
                    result = data.getStringExtra("result");
                }
            }
        }

        if (mPayAction != null) {
            mPayAction.onResult(toUCashierCode(code), msg, result);
        }
    }

    @Override
    public void pay(String payPageUrl, IPayAction action, Bundle bundle) {
        mPayAction = action;
        action.start((Fragment fragment) -> {
            Object extra = action.getExtra();
            INorlatixAccountProvider accountProvider = extra instanceof INorlatixAccountProvider ? (INorlatixAccountProvider) extra : null;
            // The bundle passed to pay is ignored here. The account provider is null unless the
            // action's extra implements INorlatixAccountProvider.
            NorlatixFactory.get(fragment.getActivity(), accountProvider).pay(fragment, payPageUrl, null);
        });
    }

    /**
     * Returns 0 or 2 unchanged and 1 for anything else, so 3 becomes 1.
     */
    private int toUCashierCode(int code) {
        if (code == 0) {
            return 0;
        } else if (code == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.XIAOMI_FQ;
    }

    @Override
    public String getResultCacheKey(String result) {
        return result;
    }

    @Override
    public void release() {
        mPayAction = null;
    }

    @Override
    public void setPayAction(IPayAction action) {
        mPayAction = action;
    }
}
