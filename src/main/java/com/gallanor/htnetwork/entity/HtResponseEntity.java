package com.gallanor.htnetwork.entity;

/**
 * Envelope of every cloud API answer: code 0 means success and result holds the payload;
 * otherwise message tells what failed.
 */
public class HtResponseEntity<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "HtResponseEntity{code=" + code + ", message='" + message + "', result=" + result + '}';
    }
}
