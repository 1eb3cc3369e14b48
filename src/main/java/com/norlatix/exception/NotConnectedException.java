/*
 * NetworkException subtype with identifier "NC" that adds no state; its four constructors forward
 * message and cause to NetworkException.
 */
package com.norlatix.exception;

public class NotConnectedException extends NetworkException {
    public NotConnectedException() {
        super();
    }

    public NotConnectedException(String message) {
        super(message);
    }

    public NotConnectedException(Throwable cause) {
        super(cause);
    }

    public NotConnectedException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getIdentifier() {
        return "NC";
    }
}
