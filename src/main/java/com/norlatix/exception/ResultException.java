/*
 * PaymentException subtype identified by "RT"; each constructor forwards its message and cause
 * unchanged to the parent.
 */
package com.norlatix.exception;

public class ResultException extends PaymentException {
    public ResultException() {
        super();
    }

    public ResultException(String message) {
        super(message);
    }

    public ResultException(Throwable cause) {
        super(cause);
    }

    public ResultException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getIdentifier() {
        return "RT";
    }
}
