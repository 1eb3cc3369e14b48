/*
 * Tells the phone's maker from Build.MANUFACTURER and Build.BRAND, counting the listed sub-brands
 * as the maker.
 */
package com.gallanor.foundation.utils;

import android.os.Build;

/**
 * Which maker's Android the phone runs, by its manufacturer.
 */
public class RomUtils {

    private static boolean is(String... makers) {
        for (String maker : makers) {
            // Either field matching any name, ignoring case, is enough, so a phone whose brand
            // alone is honor still counts as Huawei.
            if (maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo", "realme");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }
}
