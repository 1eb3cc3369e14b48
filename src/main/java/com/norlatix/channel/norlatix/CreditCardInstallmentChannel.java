/*
 * Passes the cashier's pay action to the Norlatix installment flow and maps the installment page's
 * activity result back to that action. pay stores the action and waits for it to supply a
 * fragment. It then asks NorlatixFactory.getInstallment for a payer that opens payPageUrl.
 * handleActivityResult reports the page's result to the stored action, until release clears it.
 */
package com.norlatix.channel.norlatix;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.channel.CHANNEL;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.IProcessableChannel;
import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.NorlatixFactory;

public class CreditCardInstallmentChannel implements IProcessableChannel{
    public static final String TAG = "UPaySdk_CreditCardFQ";

    public IPayAction mPayAction;

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("handle activity result req : ").append(requestCode)
                .append("; res: ").append(resultCode);

        // Only request code 1224 is handled, and resultCode is not consulted. With null data the
        // code stays 1 and the message and result stay empty strings.
        switch (requestCode) {
            case 1224:
                String msg = "";
                String result = "";
                int code = 1;
                if (data != null) {
                    // A missing code extra yields -1, which toUCashierCode turns into 1.
                    code = data.getIntExtra("code", -1);
                    msg = data.getStringExtra("message");
                    result = data.getStringExtra("result");
                }

                if (mPayAction != null) {
                    mPayAction.onResult(toUCashierCode(code), msg == null ? "unknown msg" : msg, result == null ? "unknown result" : result);
                }
                break;
        }
    }

    @Override
    public void pay(String payPageUrl, IPayAction action, Bundle bundle) {
        mPayAction = action;
        action.start((Fragment fragment) -> {
            Object extra = action.getExtra();
            INorlatixAccountProvider accountProvider = extra instanceof INorlatixAccountProvider ? (INorlatixAccountProvider) extra : null;
            // The bundle passed to pay is not used, and the installment payer gets null arguments.
            NorlatixFactory.getInstallment(fragment.getActivity(), accountProvider).pay(fragment, payPageUrl, null);
        });
    }

    /**
     * Keeps 0 and 2 and folds every other value into 1, so -1 and 5 both become 1.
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
        return CHANNEL.NORLATIX_CREDIT_CARD_FQ;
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
