package com.gallanor.hiotservice.messagechanger;

/**
 * A request to a device that failed: no answer, a broken link or an unreadable answer.
 */
public class GallanorError extends Exception {
    public GallanorError() {
        super();
    }

    public GallanorError(String message) {
        super(message);
    }

    public GallanorError(Throwable cause) {
        super(cause);
    }
}
