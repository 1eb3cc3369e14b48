/*
 * Static helpers for Android runtime permissions. Grant checks go through Context.checkPermission
 * for this process's pid and uid. getUngrantedPermissions and getPermanentlyDeniedPermissions
 * filter a varargs list with those checks, and openPermissionSetting sends the user to the app's
 * system settings screen. getPermissionDialogMessage turns permission names into readable text,
 * showing a group's label wherever PERMISSION_GROUP_MAP has an entry. The only state is that map,
 * filled once in the static block and only read afterwards.
 */
package com.norlatix.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.norlatix.sdk.web.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {
    /**
     * Maps a permission name to its permission group name. Listed permissions are described by
     * their group's label and description, and all others by their own PermissionInfo.
     */
    private static final Map<String, String> PERMISSION_GROUP_MAP;

    static {
        PERMISSION_GROUP_MAP = new HashMap<>();
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_FINE_LOCATION", "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_COARSE_LOCATION", "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.CAMERA", "android.permission-group.CAMERA");
        PERMISSION_GROUP_MAP.put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_IMAGES", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_VIDEO", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_AUDIO", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CALL_LOG", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALL_LOG", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.CALL_PHONE", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.USE_SIP", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.PROCESS_OUTGOING_CALLS", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CALENDAR", "android.permission-group.CALENDAR");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALENDAR", "android.permission-group.CALENDAR");
        PERMISSION_GROUP_MAP.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CONTACTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CONTACTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.READ_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.SEND_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_WAP_PUSH", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_MMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.BODY_SENSORS", "android.permission-group.SENSORS");
        PERMISSION_GROUP_MAP.put("android.permission.BODY_SENSORS_BACKGROUND", "android.permission-group.SENSORS");
    }

    private PermissionUtil() {
    }

    /**
     * Returns an empty list, never null, when permissions is null; matches keep the input order.
     */
    public static List<String> getPermanentlyDeniedPermissions(Activity activity, String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (isPermanentlyDenied(activity, p)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    public static String getPermissionDialogMessage(Context context, List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.permission_rationale_header));
        sb.append("\n");
        PackageManager pm = context.getPackageManager();
        // permissions must not be null, and each entry adds one line. Example: CAMERA maps to the
        // camera group, so its line is that group's label, a colon, its description and a newline.
        for (String p : permissions) {
            CharSequence permissionLabel = "";
            CharSequence permissionDescription = "";
            String group = PERMISSION_GROUP_MAP.get(p);
            try {
                if (TextUtils.isEmpty(group)) {
                    {
                        PermissionInfo pi = pm.getPermissionInfo(p, 0);
                        permissionLabel = pi.loadLabel(pm);
                        permissionDescription = pi.loadDescription(pm);
                    }
                } else {
                    PermissionGroupInfo pgi = pm.getPermissionGroupInfo(group, 0);
                    permissionLabel = pgi.loadLabel(pm);
                    permissionDescription = pgi.loadDescription(pm);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // An unknown permission or group leaves label and description empty, so that entry
            // adds only a bare newline.
            sb.append(permissionLabel);
            // Without a description the colon is left out and the line holds only the label.
            if (!TextUtils.isEmpty(permissionDescription)) {
                sb.append(":").append(permissionDescription).append("\n");
            } else {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Returns null both for a null argument and when every permission is granted, never an empty
     * array, so callers test for null rather than for length.
     */
    public static String[] getUngrantedPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!isPermissionGranted(context, p)) {
                list.add(p);
            }
        }
        if (list.size() > 0) {
            return list.toArray(new String[list.size()]);
        }
        return null;
    }

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED; an empty array returns
     * true.
     */
    public static boolean isAllGranted(int[] results) {
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A permission counts as permanently denied when it is not granted and the system offers no
     * rationale. The rationale flag is also false before the permission has ever been requested,
     * so the answer is meaningful only after a request has been answered.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        return !isPermissionGranted(activity, permission)
            && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Checks against this process's own pid and uid, so the result reflects what this app holds.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first permission not granted; calling with no arguments returns true.
     */
    public static boolean isPermissionsGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isPermissionGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system app details screen for this package through a package: URI, and requestCode
     * comes back in the activity's onActivityResult. Returns false if starting the activity
     * throws, for example when no activity handles the intent.
     */
    public static boolean openPermissionSetting(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            //ignore
        }
        return false;
    }
}
