/*
 * Checked exception carrying only an optional message, which may be null, passed straight to
 * Exception.
 */
package com.hp.sdd.wifisetup.awc;

import androidx.annotation.Nullable;

public class NetworkNotFoundException extends Exception {
    private static final long serialVersionUID = 2L;

    public NetworkNotFoundException(@Nullable String message) {
        super(message);
    }
}
