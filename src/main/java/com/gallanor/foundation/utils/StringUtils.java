package com.gallanor.foundation.utils;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text helpers.
 */
public class StringUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The query parameters of a URL by name, e.g. "x?a=1&b=2" gives {a=1, b=2}. */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
