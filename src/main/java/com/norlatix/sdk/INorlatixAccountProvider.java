package com.norlatix.sdk;

import com.norlatix.common.net.AccountToken;

/**
 * Gives the cashier the signed-in account's service token for a service id, or null when no
 * account is signed in.
 */
public interface INorlatixAccountProvider {
    AccountToken getAccountToken(String serviceId);
}
