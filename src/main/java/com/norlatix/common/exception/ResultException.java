/*
 * Payment exception for a response whose content breaks the protocol, such as a missing field; it
 * forwards message and cause and reports its own identifier.
 */
package com.norlatix.common.exception;

/**
 * Exception if response result conflicts with protocol
 */
public class ResultException extends PaymentException {

    public ResultException() {
        super();
    }

    public ResultException(String msg) {
        super(msg);
    }

    public ResultException(String msg, Throwable e) {
        super(msg, e);
    }

    public ResultException(Throwable e) {
        super(e);
    }

    @Override
    public String getIdentifier() {
        return "RT";
    }

}
