/*
 * PaymentException subtype identified by "NT"; ConnectionException, NotConnectedException and
 * CertificateDateNotValidException extend it and override the identifier.
 */
package com.norlatix.exception;

public class NetworkException extends PaymentException {
    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getIdentifier() {
        return "NT";
    }
}
