/*
 * Static helpers that compare Build.MANUFACTURER against fixed names and read system properties
 * through SystemPropertiesProxy. getInstance keeps a lazy singleton, although every other member
 * is static.
 */
package com.jalrorix.util.notch.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtil {

    private static DeviceUtil instance;

    public static boolean isSamsung(){
        if("samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER)){
            return true;
        }
        return false;
    }
    public static boolean isHuawei(){
        String manufacturer = Build.MANUFACTURER;
        // Unlike the other two checks, this one is case-sensitive and matches the name anywhere in
        // the manufacturer string.
        if(!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI"))
            return true;
        return false;
    }
    public static DeviceUtil getInstance() {
        if (instance == null) {
            synchronized (DeviceUtil.class) {
                if (instance == null) {
                    instance = new DeviceUtil();
                }
            }
        }
        return instance;
    }


    public static boolean isOppo(){
        if("oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER)){
            return true;
        }
        return false;
    }

    public static String getSystemProperty(String key) {
        // Never returns null: a null key, a failed lookup or a missing value all come back as an
        // empty string.
        return SystemPropertiesProxy.getInstance().get(key);
    }
}
