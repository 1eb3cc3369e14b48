/*
 * Holds a mutable integer event type, with a public DEFAULT_CODE constant set to 7.
 */
package com.gallanor.mibase.event;

public class MessageEvent {


    public static final int DEFAULT_CODE = 7;


    private int type;

    public MessageEvent(int type) {
        this.type = type;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
