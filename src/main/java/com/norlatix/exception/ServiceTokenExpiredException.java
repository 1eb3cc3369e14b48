/*
 * PaymentException identified by "ST", created only through its implicit no-argument constructor.
 */
package com.norlatix.exception;

public class ServiceTokenExpiredException extends PaymentException {
    @Override
    public String getIdentifier() {
        return "ST";
    }
}
