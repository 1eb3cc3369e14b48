/*
 * Carries one picked string from a native picker to JavaScript. dispatch hands the emitter the
 * view tag, the name "onValueChanged" and a map whose only key, "newValue", holds the string.
 */
package com.gallanor.rn.widget;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ItemSelectedEvent extends  Event<ItemSelectedEvent>{
    public static final String EVENT_NAME = "onValueChanged";

    private final String value;

    /**
     * The constructor is protected, so events are built from this package or a subclass, as
     * HTStringPicker does.
     */
    protected ItemSelectedEvent(int viewId, String value) {
        super(viewId);
        this.value = value;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    private WritableMap buildEventData() {
        WritableMap event = Arguments.createMap();
        event.putString("newValue", value);
        return event;
    }
}
