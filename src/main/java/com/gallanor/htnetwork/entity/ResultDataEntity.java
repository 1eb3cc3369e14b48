package com.gallanor.htnetwork.entity;

/**
 * A single-object answer of the cloud API.
 */
public class ResultDataEntity<T> {
    private T data;

    public T getData() {
        return data;
    }
}
