/*
 * Runs the main Norlatix payment page and turns its activity result into a cashier result code for
 * the stored pay action. pay keeps the action. Inside the fragment callback it picks the account
 * provider, the H5 flag and the UI mode before calling NorlatixFactory.get. handleActivityResult
 * reports to that action until release clears it or setPayAction replaces it.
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
import com.norlatix.sdk.common.data.UCashierConfig;

/**
 * Channel that launches the Norlatix page, optionally in H5 form, and passes along the cashier UI
 * mode.
 */
public class NorlatixChannel implements IProcessableChannel{
    public static final String TAG = "UPaySdk_NorlatixChannel";
    public static final String KEY_USE_NORLATIX_H5 = "useNorlatixH5";

    public IPayAction mPayAction;

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("handle activity result req : ").append(requestCode)
                .append("; res: ").append(resultCode);

        String msg = "";
        String result = "";
        int code = 1;
        // Any request code other than 424 still reports a result, with code 1 and an empty message
        // and result. For 424 the same three extras are read whether or not resultCode is
        // RESULT_OK, so only a null data changes the outcome.
        if (requestCode == 424) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing code extra becomes -1, which maps to 1. Missing message or result
                // extras stay null and reach onResult as null.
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
            // H5 is used only when a bundle is present and it sets useNorlatixH5 to true.
            boolean useNorlatixH5 = bundle != null
                    && bundle.getBoolean(KEY_USE_NORLATIX_H5, false);
            // Maps the configured UI mode to a name, and any value other than DARK or LIGHT
            // becomes AUTO.
            String uiMode = UCashierConfig.getUiMode() == UCashierConfig.UI_MODE.DARK ? "DARK" :
                    UCashierConfig.getUiMode() == UCashierConfig.UI_MODE.LIGHT ? "LIGHT" :
                            "AUTO";
            Bundle argument = new Bundle();
            argument.putString("uimode", uiMode);
            NorlatixFactory.get(fragment.getActivity(), accountProvider, useNorlatixH5).pay(fragment, payPageUrl, argument);
        });
    }

    /**
     * 0 and 2 pass through unchanged, and every other code becomes 1, such as the -1 from a
     * missing extra.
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
        return CHANNEL.NORLATIX;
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
