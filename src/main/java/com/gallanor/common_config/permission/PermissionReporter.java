package com.gallanor.common_config.permission;

import android.content.Context;

import com.gallanor.common_config.permission.itf.IPermissionReport;

/**
 * Hands each granted permission to the reporter the app installs at start; reports made before
 * init are dropped.
 */
public class PermissionReporter {
    private static IPermissionReport reporter;

    public static void init(IPermissionReport report) {
        reporter = report;
    }

    public static void reportPermission(Context context, String permission) {
        if (reporter != null) {
            reporter.reportPermission(context, permission);
        }
    }

    public static void reportPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            reportPermission(context, permission);
        }
    }
}
