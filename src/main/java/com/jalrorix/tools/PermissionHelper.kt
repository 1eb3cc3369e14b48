/*
 * Three entry points adapt interface callbacks, Kotlin lambdas and Runnables to one private run
 * routine. run checks the current grants first and skips the system request when all are held.
 * Otherwise RxPermissions asks, and its result chooses between granted, the settings dialog and
 * denied.
 */
package com.jalrorix.tools

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalrorix.util.LogUtil
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Runtime permissions of the book pages: runs the task at once when every permission is held,
 * otherwise asks for them. A refusal that the system will no longer ask about ("don't ask again")
 * shows a dialog leading to the app's settings page.
 */
object PermissionHelper {

    interface GrantedAction {
        fun action()
    }

    interface DeniedAction {
        fun action()
    }

    interface DialogAction {
        fun action(alertDialog: AlertDialog)
    }

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        granted: GrantedAction?,
        denied: DeniedAction?,
        dialog: DialogAction?,
        vararg permissions: String
    ) {
        // Null callbacks become no-op lambdas, so run can call them without checks.
        run(activity, permissions.toList(), { granted?.action() }, { denied?.action() }, dialog)
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, task: () -> Unit, failed: (() -> Unit)?, permissions: Array<String>) {
        run(activity, permissions.toList(), task, { failed?.invoke() }, null)
    }

    @JvmStatic
    fun request(activity: Activity?, task: Runnable, failed: Runnable?, vararg permissions: String) {
        // Without an activity nothing runs, not even failed.
        if (activity == null) return
        run(activity, permissions.toList(), { task.run() }, { failed?.run() }, null)
    }

    /**
     * Returns true for an empty list, since all holds for no elements.
     */
    @JvmStatic
    fun hasPermissions(activity: Activity, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    private fun run(
        activity: Activity,
        permissions: List<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        dialog: DialogAction?
    ) {
        if (hasPermissions(activity, permissions)) {
            onGranted()
            return
        }
        // The RxPermissions result is true only when every requested permission was granted.
        RxPermissions(activity).request(*permissions.toTypedArray()).subscribe({ allGranted ->
            when {
                allGranted -> onGranted()
                // A permission that is still missing and whose rationale flag is false counts as
                // blocked; because this check runs after the request, a false flag means the
                // system will not ask again.
                permissions.any { !hasPermissions(activity, listOf(it)) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> {
                    val alert = showSettingsDialog(activity)
                    // When a dialog callback is given, it receives the shown dialog in place of
                    // onDenied, so the caller decides what follows; without one, onDenied runs
                    // while the dialog is still on screen.
                    if (dialog != null) dialog.action(alert) else onDenied()
                }
                else -> onDenied()
            }
        }, { e ->
            LogUtil.error("PermissionHelper", e, "request $permissions")
            // Errors from the request stream are logged and treated as a refusal.
            onDenied()
        })
    }

    private fun showSettingsDialog(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage("权限被拒绝，请到设置中打开所需权限")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                // NEW_TASK opens the settings page in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            .show()
}
