package com.garrora.monkey.lib_sdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Null-safe emptiness checks and JSON parsing; jsonToBean gives null for text it can't parse.
 */
public class CommonUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static <T> T jsonToBean(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
