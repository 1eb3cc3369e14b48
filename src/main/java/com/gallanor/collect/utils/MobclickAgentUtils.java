/*
 * Sends analytics events through Umeng's MobclickAgent: each log method builds a property map
 * holding the device model under build_model, the id again under event_id and a kind under
 * event_type (page_event, tap_event, window_event or usage_event), then calls onEventObject with
 * the id as the event name. startPage and endPage instead hand the id straight to onPageStart and
 * onPageEnd, bracketing a page with the same id. The class keeps no state between calls.
 */
package com.gallanor.collect.utils;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The whole class is deprecated, so using it elsewhere draws a deprecation warning; the method
 * notes point to PageEventId and UsageEventId.
 */
@Deprecated
public class MobclickAgentUtils {

    /**
     * Property names written into every event map; changing one renames the property the receiver
     * sees.
     */
    private static final String valueKey = "event_value";
    private static final String eventIdKey = "event_id";
    private static final String eventTypeKey = "event_type";

    private static final String tapEventType = "tap_event";
    private static final String pageEventType = "page_event";
    private static final String windowEventType = "window_event";

    public static final String printJobUsageEvent = "print_job_usage_event";
    public static final String printPdfJobUsageEvent = "print_pdf_job_usage_event";

    /**
     * Deprecated,使用{@link #startPage},{@link #endPage}
     * 页面停留使用以上两个方法
     * Log页面事件
     *
     * @param context
     * @param eventId
     */
    @Deprecated
    public static void logPageEvent(Context context, String eventId) {
        // A fresh map per call keeps properties from one event out of the next.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("build_model", Build.MODEL);
        map.put(eventIdKey, eventId);
        map.put(eventTypeKey, pageEventType);
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * Log点击事件
     *
     * @param context
     * @param eventId
     */
    @Deprecated
    public static void logTapEvent(Context context, String eventId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("build_model", Build.MODEL);
        map.put(eventIdKey, eventId);
        map.put(eventTypeKey, tapEventType);
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * 使用该方法对使用记录加日志
     *
     * @param eventId
     * @param eventValue
     */
    @Deprecated
    public static void logUsageEvent(Context context, String eventId, Object eventValue) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("build_model", Build.MODEL);
        map.put(eventIdKey, eventId);
        // eventValue is stored as given; HashMap accepts a null value.
        map.put(valueKey, eventValue);
        map.put(eventTypeKey, "usage_event");
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * 使用该方法对使用记录加日志
     *
     * @param eventId
     * @param jsonObject
     */
    @Deprecated
    public static void logUsageEventWithParams(Context context, String eventId, Map<String, Object> jsonObject) {
        Map<String, Object> map;
        // A null map is replaced by a fresh one; otherwise the caller's own map is written into,
        // so afterwards it also holds build_model, event_id and event_type, replacing any entries
        // under those keys.
        if (null == jsonObject) {
            map = new HashMap<String, Object>();
        } else {
            map = jsonObject;
        }
        map.put("build_model", Build.MODEL);
        map.put(eventIdKey, eventId);
        map.put(eventTypeKey, "usage_event");
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * Log window event
     *
     * @param context
     * @param eventId
     */
    @Deprecated
    public static void logWindowEvent(Context context, String eventId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("build_model", Build.MODEL);
        map.put(eventIdKey, eventId);
        map.put(eventTypeKey, windowEventType);
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * Log end page
     *
     * @param eventId
     */
    @Deprecated
    public static void endPage(String eventId) {
        // Umeng pairs this with the onPageStart for the same id, so startPage must come first.
        MobclickAgent.onPageEnd(eventId);
    }

    /**
     * Deprecated,使用{@link PageEventId},{@link UsageEventId}
     * Log start page
     *
     * @param eventId
     */
    @Deprecated
    public static void startPage(String eventId) {
        MobclickAgent.onPageStart(eventId);
    }
}
