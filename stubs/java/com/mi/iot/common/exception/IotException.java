// Stand-in for the IoT spec SDK's checked exception (outside SDK that no registry serves).
package com.mi.iot.common.exception;

public class IotException extends Exception {
    private final int code;

    public IotException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
