package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Joins the route tables of the modules to ARouter by name, as the arouter-register plugin does at
 * ARouter's init; without it ARouter looks for them by scanning the APK's dex files. The tables of
 * a module that is not in the build are skipped.
 */
public final class RouteTables {
    private static final String[] MODULES = {"arouterapi", "DeviceManager", "baping", "camera_scan",
            "connect_device", "database", "debug", "device_detail_module", "device_offline", "device_share", "docpick", "enterprise",
            "gallanor_function_core", "ginger", "ginger_awc", "ginger_data_report", "hp_connect_device", "hpbase", "idcard",
            "idcard_scan", "jigsaw", "learn", "marketing", "mibase", "miprint", "oobe", "orion", "page",
            "photo_edit", "photo_pick", "plugin", "print_error", "print_preview", "print_queue", "print_upload", "quality_optimization",
            "rn", "scan_printer", "scan_res", "user_center", "visa_photo"};

    private RouteTables() {
    }

    public static void join() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : MODULES) {
                for (String table : new String[]{"Root", "Providers", "Interceptors"}) {
                    String name = "com.alibaba.android.arouter.routes.ARouter$$" + table + "$$" + module;
                    try {
                        Class.forName(name);
                    } catch (ClassNotFoundException notInBuild) {
                        continue; // ARouter would log it through its logger, which its init sets up later
                    }
                    register.invoke(null, name);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
