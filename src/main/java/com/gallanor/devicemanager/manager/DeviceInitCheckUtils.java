/*
 * Hands out one shared instance, created on the first getInstance call under a class-level lock
 * with a second null check so racing threads build only one.
 */
package com.gallanor.devicemanager.manager;

import android.content.Context;

public class DeviceInitCheckUtils {
    private Context context;
    private static DeviceInitCheckUtils instance;

    public static DeviceInitCheckUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceInitCheckUtils.class) {
                if (instance == null) {
                    instance = new DeviceInitCheckUtils();
                }
            }
        }
        return instance;
    }

    public void init(){

    }
}
