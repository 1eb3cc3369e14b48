/*
 * Converts any object to a JSON string with a new Gson instance on each call.
 */
package com.jalrorix.tools;

import com.google.gson.Gson;

public final class JsonUtils {

    // 对象转Json
    public static String toJson2(Object data) {
        Gson gson = new Gson();
        return gson.toJson(data).toString();
    }
}
