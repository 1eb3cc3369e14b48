package com.hp.sdd.wifisetup.printerqueries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of checking whether a printer is supported.
 */

public enum ValidationResults {
    COMMUNICATION_ERROR  ("Communication Error"),
    SUPPORTED            ("Supported"),
    NOT_SUPPORTED        ("Not Supported");

    @NonNull
    public final String value;

    ValidationResults(@NonNull String value) {
        this.value = value;
    }

    /**
     * Return a ValidationResults value for the boolean result passed in.
     * @param result any boolean
     * @return
     *          {@link #SUPPORTED} when true  <br>
     *          {@link #NOT_SUPPORTED} when false  <br>
     *          {@link #COMMUNICATION_ERROR} when null
     */
    @NonNull
    public static ValidationResults queryResult(@Nullable Boolean result) {
        if (result == null) {
            return COMMUNICATION_ERROR;
        } else if (result == true) {
            return SUPPORTED;
        } else {
            return NOT_SUPPORTED;
        }
    }
}
