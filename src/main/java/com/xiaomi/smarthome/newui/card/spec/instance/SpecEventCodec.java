/*
 * Converts event definitions between JSON and SpecEvent, where the arguments array holds plain
 * numeric ids, objects with format and description, or both. Decoding picks one of the two
 * argument forms for each event. encode writes back whichever form the event holds, preferring the
 * object form. The array decoder collects events into a map keyed by iid.
 */
package com.xiaomi.smarthome.newui.card.spec.instance;

import com.xiaomi.smarthome.device.api.spec.definitions.EventDefinition;
import com.xiaomi.smarthome.device.api.spec.instance.SpecEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpecEventCodec {

    private static SpecEvent decode(JSONObject jObj) {
        int intId = jObj.optInt("iid", -1);
        String mType = jObj.optString("type", "");
        String mName = jObj.optString("name", "");
        String mDesc = jObj.optString("description", "");

        JSONArray jsArgumentsV3 = jObj.optJSONArray("arguments");
        if (jsArgumentsV3 == null) {
            // With no arguments key, the event gets a null long[] argument list.
            return new SpecEvent(intId, mType, mName, mDesc, (long[]) null);
        }
        int colNum = jsArgumentsV3.length();
        EventDefinition.SpecArguments[] argsV3 = null;
        long[] args = null;
        // Items may be plain ids or objects with format and description
        for (int i = 0; i < colNum; i++) {
            JSONObject argItem = jsArgumentsV3.optJSONObject(i);
            if (argItem == null) {
                // Each array is allocated lazily at full length, so slots of the other kind stay
                // null or 0. An empty array allocates neither and ends with null args.
                if (args == null) {
                    args = new long[colNum];
                }
                // A non-numeric item, including JSON null, reads as 0 here.
                args[i] = jsArgumentsV3.optLong(i);
            } else {
                if (argsV3 == null) {
                    argsV3 = new EventDefinition.SpecArguments[colNum];
                }
                argsV3[i] = new EventDefinition.SpecArguments(argItem.optString("format"), argItem.optString("description"));
            }
        }
        // If any item was an object, the object form wins and the plain ids are dropped. For
        // example, [3, {"format":"uint8"}] yields argsV3 [null, that object], and the 3 is lost.
        if (argsV3 != null) {
            return new SpecEvent(intId, mType, mName, mDesc, argsV3);
        }
        return new SpecEvent(intId, mType, mName, mDesc, args);
    }

    public static JSONObject encode(SpecEvent event) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", event.getType());
        jsonObject.put("name", event.getName());
        jsonObject.put("description", event.getDescription());
        jsonObject.put("iid", event.getIid());
        JSONArray argumentsV3Json = encodeArguments(event.getArgumentsV3());
        JSONArray argumentsJson = encodeArguments(event.getArguments());
        // Only one arguments array is written, with the object form taking priority; an event with
        // neither form gets no arguments key.
        if (argumentsV3Json != null) {
            jsonObject.put("arguments", argumentsV3Json);
        } else if (argumentsJson != null) {
            jsonObject.put("arguments", argumentsJson);
        }
        return jsonObject;
    }

    private static JSONArray encodeArguments(EventDefinition.SpecArguments[] argumentsV3) throws JSONException {
        if (argumentsV3 == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (EventDefinition.SpecArguments specArguments : argumentsV3) {
            if (specArguments == null) {
                // A null slot is written as JSON null. On decode it reads back as a plain id of 0,
                // or as a null slot again when any other item is an object.
                jsonArray.put(JSONObject.NULL);
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("format", specArguments.getFormat());
            jsonObject.put("description", specArguments.getDescription());
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    private static JSONArray encodeArguments(long[] args) {
        if (args == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (long arg : args) {
            jsonArray.put(arg);
        }
        return jsonArray;
    }

    public static Map<Integer, SpecEvent> decode(JSONArray jsonArray) {
        // Uses the same insertion-ordered map as the action decoder, so a repeated iid keeps its
        // first position with the last value.
        Map treeMap = new LinkedHashMap(0, 0.75f, false);
        if (jsonArray != null) {
            int vNum = jsonArray.length();
            for (int i = 0; i < vNum; i++) {
                SpecEvent specEvent = decode(jsonArray.optJSONObject(i));
                treeMap.put(Integer.valueOf(specEvent.getIid()), specEvent);
            }
        }
        return treeMap;
    }

    private SpecEventCodec() {
    }
}
