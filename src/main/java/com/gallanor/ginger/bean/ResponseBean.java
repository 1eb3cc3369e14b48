/*
 * Wraps a payload of type T with a string code and message; nothing is defaulted, so unset fields
 * read as null.
 */
package com.gallanor.ginger.bean;

public class ResponseBean <T>{
    private T data;
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
