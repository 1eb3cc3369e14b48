package com.jalrorix.commonlib.event;

/** The web page's answer to a command: 1 success, 2 failure, 3 cancelled. */
public class JsCallbackEvent {
    public int resultType;

    public JsCallbackEvent(int resultType) {
        this.resultType = resultType;
    }
}
