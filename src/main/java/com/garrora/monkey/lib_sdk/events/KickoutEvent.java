/*
 * Event that carries one message string, fixed when it is built.
 */
package com.garrora.monkey.lib_sdk.events;

public class KickoutEvent {

    private String msg;

    public KickoutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
