/*
 * Account-related payment exception that passes its message or cause to the parent and overrides
 * the identifier with its own.
 */
package com.norlatix.common.exception;

public class AccountException extends PaymentException {

    public AccountException() {
        super();
    }

    public AccountException(String msg) {
        super(msg);
    }

    public AccountException(Throwable e) {
        super(e);
    }

    @Override
    public String getIdentifier() {
        return "AT";
    }

}
