/*
 * Shows two kinds of permission dialogs on the activity on top of ActivityStack: an explanation
 * before a request, and a notice after a denial that can open the app's system settings page. Each
 * public entry point maps the permission string to a PermissionInfo holding a title and a message,
 * then builds a CircleDialog on the main dispatcher. Both dialogs close only through their two
 * buttons, and the caller's PermissionDialogListener hears which button was tapped. The current
 * activity must be a FragmentActivity, since the builder receives it through a cast.
 */
package com.gallanor.common_config.permission

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.gallanor.circledialog.CircleDialog
import com.gallanor.common_config.R
import com.gallanor.common_config.permission.itf.PermissionDialogListener
import com.gallanor.common_config.permission.other.PermissionInfo
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.app.application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PermissionDialog {
    /**
     * Suspends only until the dialog is shown, not until the user answers; the answer arrives
     * later through the listener, and the DialogFragment returned by requestPermission is dropped
     * here.
     */
    suspend fun showRequestPermissionDialog(
        permission: String,
        permissionDialogListener: PermissionDialogListener,
    ) {
        // Both storage permissions share one message. For example, CAMERA gives the app name as
        // title and the camera explanation as text. Bluetooth permissions have no branch here and
        // fall to the generic else.
        val permissionInfo = when (permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
            -> {
                PermissionInfo(
                    application.getString(R.string.project_app_name),
                    application.getString(R.string.allow_storage_permission_txt)
                )
            }

            Manifest.permission.ACCESS_FINE_LOCATION -> {
                PermissionInfo(
                    application.getString(R.string.project_app_name),
                    application.getString(R.string.allow_location_permission_txt)
                )
            }

            Manifest.permission.CAMERA -> {
                PermissionInfo(
                    application.getString(R.string.project_app_name),
                    application.getString(R.string.allow_camera_permission_txt)
                )
            }

            Manifest.permission.RECORD_AUDIO -> {
                PermissionInfo(
                    application.getString(R.string.project_app_name),
                    application.getString(R.string.allow_mic_permission_txt)
                )
            }

            else -> {
                // Fixed fallback title and message, not read from string resources, so they are
                // not localized.
                PermissionInfo("提示", "权限申请")
            }
        }
        requestPermission(
            permissionInfo,
            listener = permissionDialogListener
        )
    }

    /**
     * The button labels default to the refuse and allow resource strings, read on each call.
     */
    private suspend fun requestPermission(
        permissionInfo: PermissionInfo,
        btnCancel: String = application.getString(R.string.button_refuse),
        btnConfirm: String = application.getString(R.string.button_allow),
        listener: PermissionDialogListener
    ): DialogFragment {
        // The dialog must be built on the main thread, so the builder runs in Dispatchers.Main
        // whatever thread the caller suspends on.
        return withContext(Dispatchers.Main) {
            // The cast throws if the top activity is not a FragmentActivity.
            CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
                .setTitle(permissionInfo.title)
                .setText(permissionInfo.content)
                .setPositive(btnConfirm) {
                    listener.onConfirm()
                }
                .setNegative(btnCancel) {
                    listener.onCancel()
                }
                // dialog 只能通过点击按钮关闭
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }
    }

    /**
     * The listener is optional. With null, the buttons still close the dialog, and the positive
     * button still opens settings.
     */
    suspend fun showDeniedDialog(
        permission: String,
        permissionDialogListener: PermissionDialogListener? = null
    ): DialogFragment {
        return withContext(Dispatchers.Main) {
            // Only the content of this PermissionInfo is used, because the dialog title below is
            // always the default title string. The three Bluetooth permissions share one message.
            val permissionInfo = when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                -> {
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        application.getString(R.string.no_storage_permission_txt)
                    )
                }

                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        application.getString(R.string.no_location_permission_txt)
                    )
                }

                Manifest.permission.CAMERA -> {
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        application.getString(R.string.no_camera_permission_txt)
                    )
                }

                Manifest.permission.RECORD_AUDIO -> {
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        application.getString(R.string.no_mic_permission_txt)
                    )
                }

                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN,
                -> {
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        application.getString(R.string.no_bluetooth_permission_txt)
                    )
                }

                else -> {
                    // Unmatched permissions get the default title with fixed fallback text.
                    PermissionInfo(
                        application.getString(R.string.xh_app_dialog_title_default),
                        "权限申请"
                    )
                }
            }
            CircleDialog.Builder(ActivityStack.getCurrentActivity() as FragmentActivity)
                .setTitle(application.getString(R.string.xh_app_dialog_title_default))
                .setText(permissionInfo.content)
                .setPositive(application.getString(R.string.btn_system_setting)) {
                    // The listener runs before the app details settings page is launched.
                    permissionDialogListener?.onConfirm()
                    //跳转系统设置页面
                        PermissionUtils.launchAppDetailsSettings();
                }
                .setNegative(application.getString(R.string.xh_app_dialog_button_later)) {
                    permissionDialogListener?.onCancel()
                }
                // dialog 只能通过点击按钮关闭
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }
    }
}
