/*
 * Wraps org.json and Gson parsing so callers get a value instead of an exception. The org.json
 * helpers return an empty JSONArray or JSONObject for blank or malformed input. The Gson parse
 * helpers return null on failure, while toJsonString lets exceptions through. parseObject and
 * toJsonString share one Gson per thread; parseArray uses a fresh Gson with a List type built by
 * ParameterizedTypeImpl.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    /**
     * initialValue runs on a thread's first get, so each thread lazily gets its own Gson.
     */
    private static ThreadLocal<Gson> gsonThreadLocal = new ThreadLocal<Gson>() {
        @Nullable
        @Override
        protected Gson initialValue() {
            return new Gson();
        }
    };

    public static JSONArray getJsonArray(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                return new JSONArray(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    public static JSONObject getJsonObject(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                return new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * The element class completes a List<clazz> type, so Gson builds elements of that class rather
     * than untyped maps.
     */
    public static <T> List<T> parseArray(String json, Class clazz) {
        try {
            Gson gson = new Gson();
            Type type = new ParameterizedTypeImpl(clazz);
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Gson getGson() {
        return gsonThreadLocal.get();
    }

    public static String toJsonString(Object object) {
        return getGson().toJson(object);
    }

    /**
     * Describes List<clazz> with no owner type; Gson reads the raw type and the single argument to
     * choose its collection adapter.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
