package com.norlatix.sdk;

import android.content.Context;

import com.norlatix.common.net.AccountToken;

/**
 * Stand-in for the account sign-in service, which is not rebuilt: the app hands the cashier no
 * account, so this provider has none to give and the cashier works signed out.
 */
public class DefaultAccountProvider implements INorlatixAccountProvider {
    public DefaultAccountProvider(Context context) {
    }

    @Override
    public AccountToken getAccountToken(String serviceId) {
        return null;
    }
}
