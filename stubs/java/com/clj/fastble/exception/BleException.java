// Stand-in for FastBle's error (the BLE library is served by no registry).
package com.clj.fastble.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
