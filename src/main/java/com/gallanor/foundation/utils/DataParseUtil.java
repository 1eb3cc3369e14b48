package com.gallanor.foundation.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Parsing of extra data sent by the server.
 */
public class DataParseUtil {

    /** A JSON object of text values as a map; empty for null or text that is not such an object. */
    public static Map<String, String> parseToMap(String json) {
        try {
            Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }
}
