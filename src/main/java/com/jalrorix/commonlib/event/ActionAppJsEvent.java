package com.jalrorix.commonlib.event;

/**
 * An action for the open web page to run in its script.
 */
public class ActionAppJsEvent {
    public String action;

    public ActionAppJsEvent(String action) {
        this.action = action;
    }
}
