package com.jalrorix.commonlib.event;

/** Asks the page named destViewName (any page when empty) to reload, at url when one is given. */
public class RefreshEvent {
    public String destViewName;
    public String url;

    public RefreshEvent(String destViewName, String url) {
        this.destViewName = destViewName;
        this.url = url;
    }
}
