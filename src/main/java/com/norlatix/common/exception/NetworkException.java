/*
 * Base network exception whose constructors forward message and cause to the payment exception
 * parent; each network subclass shown here overrides its identifier.
 */
package com.norlatix.common.exception;

/**
 * Base class for network exceptions.
 */
public class NetworkException extends PaymentException {

    public NetworkException() {
        super();
    }

    public NetworkException(String msg) {
        super(msg);
    }

    public NetworkException(String msg, Throwable e) {
        super(msg, e);
    }

    public NetworkException(Throwable e) {
        super(e);
    }

    @Override
    public String getIdentifier() {
        return "NT";
    }

}
