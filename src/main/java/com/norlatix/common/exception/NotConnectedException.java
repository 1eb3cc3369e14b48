/*
 * Network exception for a missing connection. It offers the same four constructors as its parent
 * and reports its own identifier in place of the network one.
 */
package com.norlatix.common.exception;

/**
 * Exception if network is not connected.
 */
public class NotConnectedException extends NetworkException {

    public NotConnectedException() {
        super();
    }

    public NotConnectedException(String msg) {
        super(msg);
    }

    public NotConnectedException(String msg, Throwable e) {
        super(msg, e);
    }

    public NotConnectedException(Throwable e) {
        super(e);
    }

    @Override
    public String getIdentifier() {
        return "NC";
    }

}
