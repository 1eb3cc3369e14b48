/*
 * Groups Android permission names and checks their runtime state through ContextCompat.
 * getPayPermissionList picks one of two arrays based on isProvidePhoneStatePermission, which reads
 * the SDK level and Client.getMiuiUiVersionCode(). The context-based checks all delegate to
 * isPermissionGranted, while isAllGranted inspects the result codes returned from a request.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.norlatix.sdk.common.data.Client;

import java.util.ArrayList;

public class PermissionUtils {
    private static final String LOG_TAG = "PermissionUtils";
    /**
     * MIUI UI version code at or above which Android 9 devices are treated like newer releases and
     * skip the phone-state permission.
     */
    private static final int MIUI_UI_VERSION_THRESHOLD = 10;
    public static final String[] PHONE_STATE_STORAGE_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
    };
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
    };
    public static final String[] BASIC_PERMISSIONS = {
            "android.permission.GET_ACCOUNTS",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * later results.
     */
    public static String[] getPayPermissionList() {
        if (isProvidePhoneStatePermission()) {
            return PHONE_STATE_STORAGE_PERMISSIONS;
        }
        return STORAGE_PERMISSIONS;
    }

    /**
     * Null means there is nothing to request: it is returned both for null input and when every
     * permission is held, so callers never receive an empty array. For example, asking for three
     * permissions with one denied gives a one-element array.
     */
    public static String[] getUngrantedPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return null;
        } else {
            ArrayList<String> ungrantedList = new ArrayList<>();
            for (String permission : permissions) {
                if (!isPermissionGranted(context, permission)) {
                    ungrantedList.add(permission);
                }
            }
            if (ungrantedList.size() > 0) {
                return ungrantedList.toArray(new String[ungrantedList.size()]);
            }
        }

        return null;
    }

    /**
     * Stops at the first ungranted permission. Empty varargs yield true, and a null array throws
     * NullPointerException in the loop.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean hasAll = true;
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                hasAll = false;
                break;
            }
        }
        return hasAll;
    }

    public static boolean isAllGranted(int[] grantResults) {
        boolean isAllGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            // An empty array, as when a request is cancelled, yields true.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same logic as hasPermissions, so both return identical results for the same input.
     */
    public static boolean isPermissionsGranted(Context context, String... permissions) {
        boolean granted = true;
        for (String per : permissions) {
            if (!isPermissionGranted(context, per)) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    public static boolean isPhoneStatePermissionGranted(Context context) {
        boolean isPermissionGranted = hasPermissions(context, "android.permission.READ_PHONE_STATE");
        Log.d(LOG_TAG, "isPhoneStatePermissionGranted: " + isPermissionGranted);
        return isPermissionGranted;
    }

    public static boolean isProvidePhoneStatePermission() {
        boolean isNeededPermission;
        int version = Build.VERSION.SDK_INT;
        // Because of short-circuit evaluation, Client is queried only on SDK 28 or lower. Traced:
        // SDK 29 gives false; SDK 28 with MIUI code 10 gives false; SDK 28 with code 9 gives true.
        if (version > Build.VERSION_CODES.P || (Client.getMiuiUiVersionCode() >= MIUI_UI_VERSION_THRESHOLD && version >= Build.VERSION_CODES.P)) {
            isNeededPermission = false;
        } else {
            isNeededPermission = true;
        }
        Log.d(LOG_TAG, "isProvidePhoneStatePermission: " + isNeededPermission);
        return isNeededPermission;
    }
}
