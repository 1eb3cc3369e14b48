// Stand-in for the IoT SDK's checked exception (outside SDK that no registry serves).
package com.lanvirel.common.exception;

public class MiotException extends Exception {
    public MiotException(String message) {
        super(message);
    }
}
