// Stand-in for the IoT spec SDK's error report (outside SDK that no registry serves).
package com.mi.iot.common.error;

public class IotError {
    private final int code;
    private final String message;

    public IotError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
