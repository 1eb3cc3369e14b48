package com.gallanor.mires.event;

/**
 * Result handed back to a web page for its request id: a code, a message and the result.
 */
public class WebResultEntity<T> {
    private String id;
    private int code;
    private String message;
    private T result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
