package com.jalrorix.tools;

import android.text.TextUtils;

import com.google.gson.JsonParser;

/**
 * Checks on text: empty or not, and whether it is a JSON object or array.
 */
public final class StringCheckUtils {

    private StringCheckUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            return JsonParser.parseString(text).isJsonObject() || JsonParser.parseString(text).isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }
}
