package com.norlatix.ucashier;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.common.base.StepActivity;
import com.norlatix.ucashier.ui.UCashierDialogActivity;
import com.norlatix.ucashier.ui.UCashierFragment;

/**
 * Entry of the cashier: pay() opens the cashier dialog for an order. The dialog creates the
 * trade with the cashier server, lets the user choose a pay type and pays through its channel;
 * it answers the request REQUEST_CODE_PAY with RESULT_OK and the extra "code": 0 once the order
 * is paid, 1 when paying failed, 2 when the user left, 3 when the outcome is unknown.
 */
public class UCashier {
    public static final int REQUEST_CODE_PAY = 810;
    private static final UCashier sInstance = new UCashier();

    public static UCashier get() {
        return sInstance;
    }

    /** The account the cashier pays for; the app hands it none, so it pays signed out. */
    public INorlatixAccountProvider getAccountProvider() {
        return null;
    }

    public void pay(Activity activity, String order, Bundle extra) {
        activity.startActivityForResult(StepActivity.makeIntent(activity,
                UCashierDialogActivity.class, UCashierFragment.class, makeArgs(order, extra)),
                REQUEST_CODE_PAY);
    }

    public void pay(Fragment fragment, String order, Bundle extra) {
        fragment.startActivityForResult(StepActivity.makeIntent(fragment.getActivity(),
                UCashierDialogActivity.class, UCashierFragment.class, makeArgs(order, extra)),
                REQUEST_CODE_PAY);
    }

    private static Bundle makeArgs(String order, Bundle extra) {
        Bundle args = new Bundle();
        args.putString("order", order);
        args.putBundle("extra", extra);
        return args;
    }
}
