/*
 * Holds string constants for event types and action values, plus two helpers that package an event
 * as a map or a Gson JsonObject. createEventMap stores the action under "type", the device id
 * under "key" and the event type, wrapped in a one-element list, under "value". createEventJson
 * stores the action and the name. Either helper returns an empty container if building throws.
 */
package com.gallanor.gdr.constant;

import android.util.ArrayMap;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

public class DeviceActionEvent {


    /**
     * EventTypes  事件类型
     */
    public interface EventTypes {

        String userOpt = "user_opt";
        String upEvent = "up_event";
        String event = "event";
        String printerUsage = "printer_usage";


        String scanJobInfo = "scan_job_info";
        String scanJobDelete = "scan_job_delete";
        String scanJobSummaryInfo = "scan_job_summary_info";
        String printJobInfo = "print_job_info";
        String deviceInfo = "device_info";
        String consumableInfo = "consumable_info";
    }

    /**
     * Action words that pair with the event types above when an event is built.
     */
    public interface EventActionValues {
        String bindDevice = "bind_device";
        String unbindDevice = "unbind_device";
        String renameDevice = "rename_device";
        String shareDevice = "share_device";
        String unshareDevice = "unshare_device";
        String prop = "prop";
        String event = "event";
    }

    public static Map<String, Object> createEventMap(String action, String deviceId, String eventType) {
        try {
            Map<String, Object> eventMap = new ArrayMap<>();
            eventMap.put("type", action);
            eventMap.put("key", deviceId);
            // Arrays.asList gives a fixed-size list, so a consumer that adds to "value" gets
            // UnsupportedOperationException.
            eventMap.put("value", Arrays.asList(eventType));
            return eventMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayMap<>();
    }

    public static JsonObject createEventJson(String action, String name) {
        try {
            JsonObject eventJson = new JsonObject();
            eventJson.addProperty("action", action);
            eventJson.addProperty("name", name);
            return eventJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JsonObject();
    }

}
