/*
 * Holds a user id and a binding key, both null until set, and is sent as the parameters of a
 * PrintJobEvent request.
 */
package com.gallanor.comres.entity;

/**
 * Who binds a printer and with which key.
 */
public class BindDeviceEntity {
    private String uid;
    private String bind_key;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBind_key() {
        return bind_key;
    }

    public void setBind_key(String bind_key) {
        this.bind_key = bind_key;
    }
}
