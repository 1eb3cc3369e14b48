/*
 * Reports analytics events through the Umeng MobclickAgent SDK with static helpers and keeps no
 * state of its own. pageStart and pageEnd pass the page id straight to the SDK's page tracking.
 * Each log method builds a parameter map holding the device model, the event id and an event type
 * tag, then sends it with onEventObject under that same id. The id therefore appears both as the
 * event name and inside the parameters.
 */
package com.gallanor.mibase.datacollect;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentUtils {
    private static final String KEY_EVENT_VALUE = "event_value";
    private static final String KEY_EVENT_ID ="event_id";
    private static final String KEY_EVENT_TYPE ="event_type";
    private static final String TAP_EVENT_TYPE ="tap_event";
    private static final String PAGE_EVENT_TYPE = "page_event";
    private static final String WINDOW_EVENT_TYPE = "window_event";
    public static final String PRINT_JOB_USAGE_EVENT = "print_job_usage_event";
    public static final String PRINT_PDF_JOB_USAGE_EVENT = "print_pdf_job_usage_event";
    /**
     * Ends tracking for the page id. The SDK pairs it with the pageStart call that used the same
     * id.
     */
    public static void pageEnd(String pageEventId){
        MobclickAgent.onPageEnd(pageEventId);
    }

    public static void pageStart(String pageEventId){
        MobclickAgent.onPageStart(pageEventId);
    }

    public static void logPageEvent(Context context,String pageEventId){
        Map<String,Object> params = new HashMap<>();
        params.put("build_model", android.os.Build.MODEL);
        params.put(KEY_EVENT_ID, pageEventId);
        params.put(KEY_EVENT_TYPE, PAGE_EVENT_TYPE);
        MobclickAgent.onEventObject(context,pageEventId,params);
    }

    public static void logTapEvent(Context context,String eventId){
        Map<String,Object> params = new HashMap<>();
        params.put("build_model", android.os.Build.MODEL);
        params.put(KEY_EVENT_ID, eventId);
        params.put(KEY_EVENT_TYPE, TAP_EVENT_TYPE);
        MobclickAgent.onEventObject(context,eventId,params);
    }

    /**
     * Adds eventValue under "event_value" besides the usual three keys. The type tag here is the
     * literal "usage_event", which no constant in this class holds.
     */
    public static void logUsageEventWithValue(Context context,String usageEventId,Object eventValue){
        Map<String,Object> params = new HashMap<>();
        params.put("build_model",Build.MODEL);
        params.put(KEY_EVENT_ID, usageEventId);
        params.put(KEY_EVENT_VALUE,eventValue);
        params.put(KEY_EVENT_TYPE,"usage_event");
        MobclickAgent.onEventObject(context,usageEventId,params);
    }

    /**
     * A non-null map is changed in place. The model, id and type keys are put into the caller's
     * own map, overwriting any entries with those keys. A null map is replaced by a fresh one.
     */
    public static void logUsageEventWithParams(Context context,String usageEventId,Map<String,Object> params){
        if (params == null){
            params = new HashMap<>();
        }
        params.put("build_model",Build.MODEL);
        params.put(KEY_EVENT_ID, usageEventId);
        params.put(KEY_EVENT_TYPE,"usage_event");
        MobclickAgent.onEventObject(context,usageEventId,params);
    }

    public static void logWindowEvent(Context context,String windowEventId){
        Map<String,Object> params = new HashMap<>();
        params.put("build_model",Build.MODEL);
        params.put(KEY_EVENT_ID, windowEventId);
        params.put(KEY_EVENT_TYPE,WINDOW_EVENT_TYPE);
        MobclickAgent.onEventObject(context,windowEventId,params);
    }
}
