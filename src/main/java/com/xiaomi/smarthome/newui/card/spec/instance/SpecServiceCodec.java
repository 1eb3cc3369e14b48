/*
 * Converts services, each holding maps of properties, actions and events, between JSON and
 * SpecService by delegating each nested list to its own codec. Decoding builds the three maps from
 * the properties, actions and events arrays. Encoding walks the maps in their iteration order and
 * writes one array per non-empty map.
 */
package com.xiaomi.smarthome.newui.card.spec.instance;

import com.xiaomi.smarthome.device.api.spec.instance.SpecAction;
import com.xiaomi.smarthome.device.api.spec.instance.SpecEvent;
import com.xiaomi.smarthome.device.api.spec.instance.SpecProperty;
import com.xiaomi.smarthome.device.api.spec.instance.SpecService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpecServiceCodec {

    private static SpecService decode(JSONObject jObj) {
        // A missing iid becomes -1 and missing strings become empty. Absent actions or events
        // arrays give empty maps from their codecs.
        int intId = jObj.optInt("iid", -1);
        String mType = jObj.optString("type", "");
        String mName = jObj.optString("name", "");
        String mDesc = jObj.optString("description", "");
        Map<Integer, SpecProperty> properties = SpecPropertyCodec.decode(jObj.optJSONArray("properties"));
        Map<Integer, SpecAction> actions = SpecActionCodec.decode(jObj.optJSONArray("actions"));
        return new SpecService(intId, mType, mName, mDesc, properties, actions, SpecEventCodec.decode(jObj.optJSONArray("events")));
    }

    public static JSONObject encode(SpecService tSpecService) throws JSONException {
        if (tSpecService == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("iid", tSpecService.getIid());
        jsonObject.put("type", tSpecService.getType());
        jsonObject.put("name", tSpecService.getName());
        jsonObject.put("description", tSpecService.getDesc());
        Map<Integer, SpecProperty> properties = tSpecService.getProperties();
        // Empty or null maps write no key, so a service with no properties, actions or events
        // encodes to just its four scalar fields.
        if (properties != null && properties.size() > 0) {
            JSONArray propertyArray = new JSONArray();
            for (Map.Entry<Integer, SpecProperty> entry : properties.entrySet()) {
                propertyArray.put(SpecPropertyCodec.encode(entry.getValue()));
            }
            jsonObject.put("properties", propertyArray);
        }
        Map<Integer, SpecAction> actions = tSpecService.getActions();
        if (actions != null && actions.size() > 0) {
            JSONArray actionArray = new JSONArray();
            for (Map.Entry<Integer, SpecAction> entry : actions.entrySet()) {
                actionArray.put(SpecActionCodec.encode(entry.getValue()));
            }
            jsonObject.put("actions", actionArray);
        }
        Map<Integer, SpecEvent> events = tSpecService.getEvents();
        if (events != null && events.size() > 0) {
            JSONArray eventArray = new JSONArray();
            for (Map.Entry<Integer, SpecEvent> entry : events.entrySet()) {
                eventArray.put(SpecEventCodec.encode(entry.getValue()));
            }
            jsonObject.put("events", eventArray);
        }
        return jsonObject;
    }

    public static Map<Integer, SpecService> decode(JSONArray jsonArray) {
        // Unlike the action and event decoders, a null array here returns null rather than an
        // empty map, so callers receive null to handle.
        if (jsonArray == null) {
            return null;
        }
        // Keyed by iid in array order; a repeated iid keeps its first position and holds the later
        // service.
        Map treeMap = new LinkedHashMap(0, 0.75f, false);
        int vNum = jsonArray.length();
        for (int i = 0; i < vNum; i++) {
            SpecService specService = decode(jsonArray.optJSONObject(i));
            treeMap.put(Integer.valueOf(specService.getIid()), specService);
        }
        return treeMap;
    }

    private SpecServiceCodec() {
    }
}
