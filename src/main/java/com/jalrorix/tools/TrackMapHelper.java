package com.jalrorix.tools;

import java.util.HashMap;

/**
 * Builds the property maps of analytics events. Analytics are not sent from this app (see
 * TgaHelper), so setup() only marks the end of an event.
 */
public class TrackMapHelper {
    private static final TrackMapHelper INSTANCE = new TrackMapHelper();

    public static TrackMapHelper getInstance() {
        return INSTANCE;
    }

    public static HashMap<String, Object> createMap() {
        return new HashMap<>();
    }

    public static void setup() {
    }
}
