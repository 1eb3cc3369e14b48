package com.gallanor.communication.entity;

/**
 * How many records a request changed.
 */
public class CountEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
