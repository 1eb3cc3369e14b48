/*
 * A checked exception that carries a string code along with its message.
 */
package com.gallanor.rn.utils;

public class IORejectionException extends Exception {
    private String code;

    public IORejectionException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
