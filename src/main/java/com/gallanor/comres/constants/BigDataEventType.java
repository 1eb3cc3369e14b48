package com.gallanor.comres.constants;

/**
 * Big data event type constants
 */
public class BigDataEventType {

    /**
     * Event type
     */
    public static final String EVENT = "event";

    /**
     * Attribute upload event type
     */
    public static final String ATTR_UP_EVENT = "up_event";


}
