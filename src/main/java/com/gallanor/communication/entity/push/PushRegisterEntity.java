package com.gallanor.communication.entity.push;

/**
 * Answer to registering the phone's push token.
 */
public class PushRegisterEntity {
    private String id;

    public String getId() {
        return id;
    }
}
