/*
 * Holds empty lifecycle methods and map helpers that return new, empty maps. toFieldMap calls
 * getFields on the bean, so a null bean throws NullPointerException.
 */
package com.jalrorix.tools;

import java.util.HashMap;
import java.util.Map;

public final class ThinkingAnalyticsHelper {
    private static String TAG = ThinkingAnalyticsHelper.class.getSimpleName();

    // 读取 bean 的公共字段，目前只返回空的 Map
    public static Map<String, String> toFieldMap(Object bean) {
        bean.getClass().getFields();
        return new HashMap<>();
    }

    //启动
    public static void setup() {
    }

    //停止
    public static void stop() {
    }

    //上报
    public static void flush() {
    }

    //更新
    public static void release() {
    }

    /**
     * Each call returns a new mutable map, so callers can fill their own map without affecting
     * others.
     */
    public static HashMap<String, Object> createMap() {
        return new HashMap<String, Object>();
    }
}
