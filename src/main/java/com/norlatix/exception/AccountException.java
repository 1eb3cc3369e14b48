/*
 * PaymentException subtype identified by "AT", whose constructors pass message or cause straight
 * to PaymentException.
 */
package com.norlatix.exception;

public class AccountException extends PaymentException {
    public AccountException() {
        super();
    }

    public AccountException(String message) {
        super(message);
    }

    public AccountException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getIdentifier() {
        return "AT";
    }
}
