package com.gallanor.collect;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Analytics backend driven by DataCollectClient. It is created by reflection, so implementations
 * need a public no-argument constructor.
 */
public interface Platform {

    void init(Context context);

    void flush();

    void startDebugLog();

    String getName();
    String getAppKey();

    /**
     * @param isDebug
     */
    void setDebugMode(boolean isDebug);

    /**
     * @param pageName 页面ID
     */
    void onPageStart(String pageName);
    void onPageEnd(String pageName);

    void setUserId(String userId);

    /**
     *
     * @param eventId 事件Id
     * @param eventLabel
     */
    void onEventWithLabel(String eventId, String eventLabel);


    void onEventWithParams(String eventId, Map<Object,Object> mapValue);

    /**
     * @param eventId 事件Id
     */
    void onEvent(String eventId);

    /**
     * @param eventId
     * @param jsonObject
     */
    void onEventJson(String eventId, JSONObject jsonObject);

}
