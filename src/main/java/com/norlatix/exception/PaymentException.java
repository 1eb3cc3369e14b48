package com.norlatix.exception;

import android.util.Log;

/**
 * Base of the cashier's errors. Each kind names itself with a short identifier; the full
 * identifier adds those of the PaymentExceptions it was caused by, e.g. "CN-CD".
 */
public abstract class PaymentException extends Exception {
    private static final String TAG = "PaymentException";

    public PaymentException() {
        super();
    }

    public PaymentException(String message) {
        super(message);
    }

    public PaymentException(Throwable cause) {
        super(cause);
    }

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract String getIdentifier();

    public String getFullIdentifier() {
        Throwable cause = getCause();
        if (cause instanceof PaymentException) {
            return getIdentifier() + "-" + ((PaymentException) cause).getFullIdentifier();
        }
        return getIdentifier();
    }

    /** Logs the error and its causes one line each, without stack frames. */
    public void printSimpleStackTrace() {
        for (Throwable t = this; t != null; t = t.getCause()) {
            Log.w(TAG, t.toString());
        }
    }
}
