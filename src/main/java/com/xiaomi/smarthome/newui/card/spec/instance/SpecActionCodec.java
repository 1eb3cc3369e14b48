/*
 * Converts action definitions between JSON objects and SpecAction instances, and turns JSON arrays
 * of them into maps keyed by iid. The map decoder calls the private per-object decoder for each
 * element, and encode writes the same keys back.
 */
package com.xiaomi.smarthome.newui.card.spec.instance;

import com.xiaomi.smarthome.device.api.spec.instance.SpecAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpecActionCodec {

    private static SpecAction decode(JSONObject jObj) {
        // A missing iid becomes -1 and missing strings become empty. The in and out arrays are
        // passed as found, or as null when absent.
        int intId = jObj.optInt("iid", -1);
        String mType = jObj.optString("type", "");
        String mName = jObj.optString("name", "");
        String mDesc = jObj.optString("description", "");
        return new SpecAction(intId, mType, mName, mDesc, jObj.optJSONArray("in"), jObj.optJSONArray("out"));
    }

    /**
     * Copies each raw element in order; a null array gives an empty list rather than null.
     */
    public static List<Object> decodeArguments(JSONArray sourceJsonArray) {
        List<Object> arguments = new ArrayList<>();
        if (sourceJsonArray != null) {
            for (int index = 0, total = sourceJsonArray.length(); index < total; ++index) {
                arguments.add(sourceJsonArray.opt(index));
            }
        }

        return arguments;
    }

    public static JSONObject encode(SpecAction action) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", action.getType());
        jsonObject.put("name", action.getName());
        jsonObject.put("description", action.getDescription());
        jsonObject.put("in", new JSONArray(action.getIn()));
        jsonObject.put("out", new JSONArray(action.getOut()));
        jsonObject.put("iid", action.getIid());
        return jsonObject;
    }

    public static Map<Integer, SpecAction> decode(JSONArray jsonArray) {
        // Access order false keeps insertion order, so entries follow the array. A repeated iid
        // replaces the earlier value but keeps its first position, and a null array gives an empty
        // map.
        Map treeMap = new LinkedHashMap(0, 0.75f, false);
        if (jsonArray != null) {
            int vNum = jsonArray.length();
            for (int i = 0; i < vNum; i++) {
                SpecAction specAction = decode(jsonArray.optJSONObject(i));
                treeMap.put(Integer.valueOf(specAction.getIid()), specAction);
            }
        }
        return treeMap;
    }

    private SpecActionCodec() {
    }
}
