/*
 * Helpers that convert between org.json values and Java collections. The parse methods empty the
 * caller's list or map, then fill it by handing each index or key to a callback that reads one
 * element. putJson runs the same kind of callback the other way to write a list into an array. The
 * cast methods return null or a default value instead of throwing.
 */
package com.xiaomi.smarthome.core.server.internal.util;

import com.xiaomi.smarthome.newui.utils.NumberUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static int castInt(Object o, int defaultValue) {
        return NumberUtils.valueOf(o, defaultValue);
    }

    /**
     * A null argument passes the cast and comes back as null. Any other object that is not a
     * JSONArray raises ClassCastException, which is caught, so the caller also gets null.
     */
    public static JSONArray castJSONArray(Object object) {
        try {
            return (JSONArray) object;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject castJSONObject(Object object) {
        try {
            return (JSONObject) object;
        } catch (Exception e) {
            return null;
        }
    }

    public static String castString(Object o, String defaultValue) {
        return o != null ? String.valueOf(o) : defaultValue;
    }

    public interface CallbackJSONArray<T> {
        T addItem(JSONArray array, int index);
    }

    public interface CallbackJSONObject<T> extends Callback<T, JSONObject> {
    }

    public static void parseStringArray(JSONArray array, List<String> result) {
        parseJsonArray(array, result, JSONArray::optString);
    }

    public static void parseIntArray(JSONArray array, List<Integer> result) {
        parseJsonArray(array, result, JSONArray::optInt);
    }


    /**
     * The result is cleared before the null check, so a null array leaves an empty list rather
     * than the old contents. The callback runs for every index even when result is null, so its
     * side effects still happen.
     */
    public static <T> void parseJsonArray(JSONArray array, List<T> result, CallbackJSONArray<T> callback) {
        if (result != null) {
            result.clear();
        }
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            T addItem = callback.addItem(array, i);
            if (result != null) {
                result.add(addItem);
            }
        }
    }

    public static <T> void parseMap(JSONObject object, Map<String, T> result, CallbackJSONObject<T> callback) {
        if (result != null) {
            result.clear();
        }
        if (object == null) {
            return;
        }
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String next = it.next();
            T addItem = callback.getItem(object, next);
            if (result != null) {
                result.put(next, addItem);
            }
        }
    }

    /**
     * The callback gets only the target array and an index, not the list, so it must capture
     * dataList itself, as putStringJson does.
     */
    public static <T> void putJson(List<T> dataList, JSONArray jsonArray, CallbackJSONArray<T> callback) {
        for (int i = 0; i < dataList.size(); i++) {
            callback.addItem(jsonArray, i);
        }
    }

    public static void putStringJson(List<String> dataList, JSONArray jsonArray) {
        putJson(dataList, jsonArray, (array, i) -> {
            array.put(dataList.get(i));
            return null;
        });
    }


    /**
     * Returns null, not an empty array, when the key is absent or does not hold an array. Sorting
     * uses String natural order by UTF-16 code units, so "B" comes before "a".
     */
    public static String[] optStringArray(JSONObject json, String key, boolean codeSort) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        int size = array.length();
        String[] result = new String[size];
        for (int i = 0; i < size; ++i) {
            result[i] = array.optString(i);
        }

        // codeSort 为 true 时按字典序排序
        if (codeSort) {
            Arrays.sort(result);
        }
        return result;
    }
}
