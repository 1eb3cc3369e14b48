/*
 * Reports whether every requested runtime permission is currently granted, and whether
 * initialisation may proceed, which isShouldInit reads from the stored privacy-agreement flag in
 * SettingPrefHelper.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PrivacyUtil {
    public static boolean hasPermission(Context ctx, String... permissions) {
        try {
            if (permissions == null) {
                return false;
            }

            // Starts true, so an empty varargs list yields true, while a null array or any
            // exception yields false; the && short-circuits, so after the first denied permission
            // the rest are not checked.
            boolean hasPermission = true;
            for (String permission : permissions) {
                hasPermission =
                        hasPermission
                                && (ContextCompat.checkSelfPermission(ctx, permission)
                                == PackageManager.PERMISSION_GRANTED);
            }
            return hasPermission;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isShouldInit() {
        return SettingPrefHelper.getInstance().getPrivacyAgree();
    }

}
