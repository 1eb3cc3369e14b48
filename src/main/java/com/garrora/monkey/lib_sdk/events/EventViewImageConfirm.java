/*
 * Event that carries one image path, fixed when it is built.
 */
package com.garrora.monkey.lib_sdk.events;

public class EventViewImageConfirm {
    private String path;

    public EventViewImageConfirm(String path){
        this.path = path;
    }

    public String getPath(){
        return this.path;
    }
}
