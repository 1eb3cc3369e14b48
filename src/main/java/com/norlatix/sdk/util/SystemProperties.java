package com.norlatix.sdk.util;

import java.lang.reflect.Method;

/**
 * Reads system properties through android.os.SystemProperties; a property that is missing or
 * cannot be read gives the default.
 */
public class SystemProperties {
    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
