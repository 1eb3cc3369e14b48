/*
 * Contract for reporting a permission name together with an Android Context.
 */
package com.gallanor.common_config.permission.itf;

import android.content.Context;

public interface IPermissionReport {
    void reportPermission(Context context, String permission);
}
