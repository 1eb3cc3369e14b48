// Stand-in for the account sign-in SDK's pending result (outside SDK that no registry serves).
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {
    /** Blocks until the sign-in ends. */
    V getResult() throws IOException, OperationCanceledException, XMAuthericationException;
}
