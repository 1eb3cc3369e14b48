package com.jalrorix.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the web pages: runs the action when all permissions are held or granted;
 * a refusal the system no longer asks about shows the settings dialog, which goes to onDialog.
 */
public final class PermissionUtil {

    public interface Action {
        void action();
    }

    public interface DialogAction {
        void action(AlertDialog dialog);
    }

    private PermissionUtil() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, Action granted, DialogAction onDialog, String... permissions) {
        PermissionHelper.requestPermissions(activity, granted == null ? null : granted::action, null,
                onDialog == null ? null : onDialog::action, permissions);
    }
}
