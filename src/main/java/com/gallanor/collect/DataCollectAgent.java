/*
 * Static entry point for event tracking: each call goes to the single shared client, which
 * forwards it to the platform created in init. Calls made before a platform exists print a stack
 * trace and are dropped instead of failing the caller.
 */
package com.gallanor.collect;

import android.content.Context;

import java.util.Map;

/**
 * 数据采集SDK
 */

public class DataCollectAgent {

    private static final String CONFIGURE_TAG = "DataCollectConfigure";

    /**
     * @param context
     * @param platform
     */
    public static void init(Context context, Class<? extends Platform> platform) {
        // Null arguments are thrown into the catch below, so they only print a stack trace; init
        // never throws to its caller.
        try {
            if (context == null) {
                throw new NullPointerException("context can not null");
            }
            if (platform == null) {
                throw new NullPointerException("platform can not null");
            }
            DataCollectClient.getInstance()
                    .withContext(context)
                    .initPlatform(platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void flush() {
        DataCollectClient.getInstance().flush();
    }


    /**
     * @param debugMode
     */
    public static void setDebugMode(boolean debugMode) {
        // Call before init: the flag is copied to the platform only when the platform is created.
        DataCollectClient.getInstance().setDebugMode(debugMode);
    }

    public static void onPageStart(String pageName) {
        DataCollectClient.getInstance().onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        DataCollectClient.getInstance().onPageEnd(pageName);
    }


    /**
     * @param userId
     */
    public static void onEvent(String eventId) {
        DataCollectClient.getInstance().onEvent(eventId);

    }

    /**
     * @param eventId
     */
    public static void onEventWithLabel(String eventId, String eventLabel) {
        DataCollectClient.getInstance().onEventWithLabel(eventId,eventLabel);
    }

    /**
     * @param eventId
     * @param mapValue
     */
    public static void onEventWithParams(String eventId, Map<Object,Object> mapValue){
        DataCollectClient.getInstance().onEventWithParams(eventId,mapValue);
    }

    /**
     * @param userId
     */
    public static void setUserId(String userId) {
        DataCollectClient.getInstance().setUserId(userId);
    }

    /** An event with properties given as a JSON object's text. */
    public static void trackEvent(String eventId, String jsonProperties) {
        // Text that is not a valid JSON object is logged and the event is not sent.
        DataCollectClient.getInstance().onEventJson(eventId, jsonProperties);
    }

    public Platform getPlatform() {
        // Null until init has created a platform; unlike the other methods, this one needs an
        // instance to be called.
        return DataCollectClient.getInstance().getPlatform();
    }

}
