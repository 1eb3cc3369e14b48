package com.norlatix.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * App-based installment payment, which passes the order and options unchanged to the Norlatix
 * instance for the given context.
 */
class InstallmentAppImpl implements ICreditInstallment {
    private static final String TAG = "NorlatixWeb_installmentApp";

    private final Norlatix mNorlatix;

    InstallmentAppImpl(Context context) {
        mNorlatix = Norlatix.get(context);
    }

    @Override
    public void pay(Activity activity, String order, Bundle options) {
        mNorlatix.installmentPay(activity, order, options);
    }

    @Override
    public void pay(Fragment fragment, String order, Bundle options) {
        mNorlatix.installmentPay(fragment, order, options);
    }
}
