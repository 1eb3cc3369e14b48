package com.norlatix.channel;

import android.app.Fragment;

/**
 * The cashier's side of a payment: it runs channel work on its fragment, hands out extra data
 * (the account provider) and takes the result.
 */
public interface IPayAction extends PayCallback {
    Object getExtra();

    void start(Function<Fragment> function);
}
