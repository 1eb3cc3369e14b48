package com.jalrorix.commonlib.event;

/** Asks the web screen showing the page named viewName to close. */
public class CloseViewEvent {
    public String viewName;

    public CloseViewEvent(String viewName) {
        this.viewName = viewName;
    }
}
