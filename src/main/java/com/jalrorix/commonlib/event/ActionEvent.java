package com.jalrorix.commonlib.event;

/** An action (JSON text) that a book page hands to the page's action executor. */
public class ActionEvent {
    public String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
