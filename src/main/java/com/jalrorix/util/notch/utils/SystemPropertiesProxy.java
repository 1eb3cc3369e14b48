/*
 * Reads platform system properties through reflection on android.os.SystemProperties. The
 * constructor, run once by getInstance, resolves the class and its get(String) method into a
 * static field. The static get then invokes that method and returns the trimmed value, or an empty
 * string for a null key, a failed call or a null result.
 */
package com.jalrorix.util.notch.utils;

import java.lang.reflect.Method;

/**
 * System properties reflect the wrapper.
 *
 */
public class SystemPropertiesProxy {

    private static final String TAG = "SystemPropertiesProxy";

    private static SystemPropertiesProxy instance;

    /**
     * Assigned only by the constructor, so a static get call made before getInstance has run finds
     * it null and returns an empty string.
     */
    private static Method getMethod;

    private SystemPropertiesProxy() {
        Class systemProperties = loadClassSafely("android.os.SystemProperties");
        getMethod = findGetMethod(systemProperties);
    }

    private static Class loadClassSafely(String className) {
        try {
            // Class.forName is tried first, then the system class loader. When both fail the
            // result is null, which leaves getMethod null.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            String message = e.getMessage();

            try {
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e1) {
                message = e1.getMessage();
                return null;
            }
        }
    }

    public static SystemPropertiesProxy getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesProxy.class) {
                if (instance == null) {
                    instance = new SystemPropertiesProxy();
                }
            }
        }
        return instance;
    }


    public static String get(String key) {
        if (key == null) {
            return "";
        }

        String value = null;

        try {
            if (getMethod != null) {
                value = (String) getMethod.invoke(null, new Object[]{key});
            }
        } catch (Exception e) {
            return "";
        }

        // Surrounding whitespace is dropped, so a stored " 1 " reads as "1".
        return value != null ? value.trim() : "";
    }

    private static Method findGetMethod(Class clazz) {
        Method method = null;

        try {
            if (clazz != null) {
                method = clazz.getMethod("get", new Class[]{String.class});
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }

        return method;
    }
}
