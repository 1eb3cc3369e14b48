/*
 * Defines string constants for event report types and action values, plus two static builders for
 * report payloads. buildEventMap returns a map of type, key and a one-element value list.
 * buildActionJson returns a Gson JsonObject with action and name. Both catch any exception, print
 * its stack trace and return an empty result instead of null.
 */
package com.gallanor.ginger.event;

import android.util.ArrayMap;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

public class DeviceActionEvent {

    /**
     * 事件上报的 Type 类型定义
     */
    public interface EventTypes {
        String EVENT = "event";
        String PRINT_JOB_INFO = "print_job_info";
        String CONSUMABLE_INFO = "consumable_info";
        String PRINTER_USAGE = "printer_usage";
        String SCAN_JOB_INFO = "scan_job_info";
        String SCAN_JOB_SUMMARY_INFO = "scan_job_summary_info";
        String SCAN_JOB_DELETE = "scan_job_delete";

        String UP_EVENT = "up_event";

        String USER_OPT = "user_opt";
        String DEVICE_INFO = "device_info";
    }

    public interface EventActionValues {
        String EVENT = "event";
        String PROP = "prop";

        String BIND_DEVICE = "bind_device";
        String RENAME_DEVICE = "rename_device";
        String UNBIND_DEVICE = "unbind_device";
        String SHARE_DEVICE = "share_device";
        String UNSHARE_DEVICE = "unshare_device";
    }


    /**
     * Example: buildEventMap("prop", "k", "v") gives {type=prop, key=k, value=[v]}. The value is
     * always wrapped by Arrays.asList, a fixed-size list, so a null value becomes [null].
     */
    public static Map<String, Object>  buildEventMap(String type, String key, String value){
        try {
            Map<String, Object> map = new ArrayMap<>();
            map.put("type", type);
            map.put("key", key);
            map.put("value", Arrays.asList(value));
            return map;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure, callers receive an empty map, never null.
        return new ArrayMap<>();
    }

    /**
     * Gson's addProperty stores a null action or name as JsonNull, so the key is still present.
     */
    public static JsonObject buildActionJson(String action, String name) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("action", action);
            jsonObject.addProperty("name", name);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new JsonObject();
    }

}
