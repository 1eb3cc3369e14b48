/*
 * Android runtime permission requests, with a prompt shown when a permission was asked for before
 * and is still missing. Fragment overloads pass to the FragmentActivity ones through
 * requireActivity(). The lambda overloads wrap their lambda in a listener. The two listener-based
 * FragmentActivity functions do the work inside a coroutine on the main dispatcher in
 * lifecycleScope. There, the permission is reported when already granted, the denied dialog is
 * shown when an MMKV flag marks it as asked before, and otherwise a snackbar is shown while
 * PermissionUtils runs the system request.
 */
package com.gallanor.common_config.permission

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.gallanor.common_config.permission.itf.MultiPermissionListener
import com.gallanor.common_config.permission.itf.PermissionDialogListener
import com.gallanor.common_config.permission.itf.SinglePermissionListener
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.foundation.other.MMKV_TYPE
import com.gallanor.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Fragment.requestPermissionWithDialog(
    permission: String,
    permissionListener: SinglePermissionListener? = null
) {
    // requireActivity() throws IllegalStateException when the fragment is not attached, so this is
    // only valid while the fragment has an activity.
    requireActivity().requestPermissionWithDialog(permission, permissionListener)
}

fun Fragment.requestPermissionsWithDialog(
    permissions: Array<String>,
    permissionListener: MultiPermissionListener? = null
) {
    requireActivity().requestPermissionsWithDialog(permissions, permissionListener)
}


/**
 * 申请存储权限
 */
fun Fragment.requestWRPermission(onGranted: () -> Unit) {
    // onGranted runs only when both storage permissions are granted. A partial grant, a denial or
    // the denied-dialog path leaves it uncalled.
    requireActivity().requestPermissionsWithDialog(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        object : MultiPermissionListener {
            override fun onPermissionResult(
                isAllGranted: Boolean,
                granted: MutableList<String>,
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                if (isAllGranted) {
                    onGranted()
                }
            }
        }
    )
}

/**
 * 显示权限拒绝弹窗
 *
 * @param permission permission name
 * @param permissionDialogListener permission dialog listener
 */
suspend inline fun showDeniedDialog(
    permission: String,
    permissionDialogListener: PermissionDialogListener
) {
    // Being suspend, this can only be called from a coroutine, which is why both request functions
    // launch one before reaching it.
    LogUtils.d("onDeniedForever()", permission)
    PermissionDialog.showDeniedDialog(permission, permissionDialogListener)
}

fun Fragment.requestPermissionWithDialog(permission: String, onGranted: () -> Unit) {
    requireActivity().requestPermissionWithDialog(permission, onGranted)
}

fun Fragment.requestPermissionsWithDialog(permissions: Array<String>, onGranted: (Boolean) -> Unit){
    requireActivity().requestPermissionsWithDialog(permissions, onGranted = onGranted)
}

fun FragmentActivity.requestPermissionWithDialog(permission: String, onGranted: () -> Unit) {
    // Only onGranted is overridden, so the lambda runs just on a grant.
    requestPermissionWithDialog(
        permission,
        object : SinglePermissionListener {

            override fun onGranted(permission: String) {
                onGranted()
            }
        }
    )
}

fun FragmentActivity.requestPermissionsWithDialog(permissions: Array<String>, onGranted: (Boolean) -> Unit){
    // The lambda is called only from onPermissionResult, so it gets false on a partial grant and
    // is not called at all on the denied-dialog path.
    requestPermissionsWithDialog(permissions, object : MultiPermissionListener {
        override fun onPermissionResult(
            isAllGranted: Boolean,
            granted: MutableList<String>,
            deniedForever: MutableList<String>,
            denied: MutableList<String>
        ) {
            onGranted(isAllGranted)
        }
    })
}

/**
 * 申请存储权限
 */
fun FragmentActivity.requestWRPermission(onGranted: () -> Unit) {
    requestPermissionsWithDialog(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        object : MultiPermissionListener {
            override fun onPermissionResult(
                isAllGranted: Boolean,
                granted: MutableList<String>,
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                if (isAllGranted) {
                    onGranted()
                }
            }
        }
    )
}

/**
 * 申请单个权限
 *
 * 如果没有给过权限，引导授权；如果禁止了，引导去设置来重新开启。
 *
 */
fun FragmentActivity.requestPermissionWithDialog(
    permission: String,
    permissionListener: SinglePermissionListener? = null
) = lifecycleScope.launch(Dispatchers.Main) {
    // The already-granted check comes first, so a granted permission never reaches the flag check
    // or the system request.
    if (isPermissionGranted(permission = permission)) {
        LogUtils.d("onGranted()", permission)
        permissionListener?.onGranted(permission)
        PermissionReporter.reportPermission(this@requestPermissionWithDialog, permission)
    } else if (MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean("key_permission_request_$permission", false) == true) { //禁止过了
        showDeniedDialog(
            permission,
            object : PermissionDialogListener {
                override fun onCancel() {
                    permissionListener?.dialogCallback(PermissionDialogType.NO_PROCESSING)
                }

                override fun onConfirm() {
                    permissionListener?.dialogCallback(PermissionDialogType.GO_TO_SETTING)
                }
            }
        )
    } else {
        // The snackbar stays visible until the request callback dismisses it.
        val snackbar = PermissionSnackbar.snackbar(this@requestPermissionWithDialog, permission)
        snackbar.show()
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SingleCallback {
                override fun callback(
                    isAllGranted: Boolean,
                    granted: List<String>,
                    deniedForever: List<String>,
                    denied: List<String>
                ) {
                    // The flag is saved before the listener is called, so a request started from
                    // inside the listener already takes the dialog branch.
                    MMKVUtil.get(MMKV_TYPE.APP).encode("key_permission_request_$permission", true)
                    snackbar.dismiss()
                    // Only one outcome is dispatched. A permission found in none of the three
                    // lists calls nothing on the listener.
                    if (granted.contains(permission)) {
                        LogUtils.d("granted", permission)
                        permissionListener?.onGranted(permission)
                        PermissionReporter.reportPermission(this@requestPermissionWithDialog, permission)
                    } else if (deniedForever.contains(permission)) {
                        LogUtils.d("deniedForever", permission)
                        permissionListener?.onDeniedForever()
                    } else if (denied.contains(permission)) {
                        LogUtils.d("denied", permission)
                        permissionListener?.onDenied()
                    }
                }
            }).request()
    }
}


/**
 * 申请一组权限
 */
fun FragmentActivity.requestPermissionsWithDialog(
    permissions: Array<String>,
    permissionListener: MultiPermissionListener? = null
) = lifecycleScope.launch(Dispatchers.Main) {
    // With an empty array the loop never clears this, so the listener gets true with three empty
    // lists and permissions[0] is never read.
    var allGranted = true
    permissions.forEach {
        LogUtils.d("申请权限", it)
        if (!isPermissionGranted(permission = it)) allGranted = false
    }
    if (allGranted) {
        permissionListener?.onPermissionResult(true, mutableListOf(), mutableListOf(), mutableListOf())
        PermissionReporter.reportPermissions(this@requestPermissionsWithDialog, *permissions)
    } else if (permissions.filter { !isPermissionGranted(permission = it) }.all { MMKVUtil.get(MMKV_TYPE.APP).decodeBoolean("key_permission_request_$it", false) == true }) { //禁止过了
        // The dialog is keyed on permissions[0], whichever permission is actually missing.
        showDeniedDialog(
            permissions[0],
            object : PermissionDialogListener {
                override fun onCancel() {
                    permissionListener?.dialogCallback(PermissionDialogType.NO_PROCESSING)
                }

                override fun onConfirm() {
                    permissionListener?.dialogCallback(PermissionDialogType.GO_TO_SETTING)
                }
            }
        )
    } else {
        val snackbar = PermissionSnackbar.snackbar(this@requestPermissionsWithDialog, permissions[0])
        snackbar.show()
        // Every permission in the array is requested, including ones already granted.
        PermissionUtils.permission(*permissions)
            .callback { isAllGranted, granted, deniedForever, denied ->
                permissions.forEach { MMKVUtil.get(MMKV_TYPE.APP).encode("key_permission_request_$it", true) }
                snackbar.dismiss()
                permissionListener?.onPermissionResult(isAllGranted, granted, deniedForever, denied)
                // Only the granted permissions are reported, so an empty granted list reports
                // none.
                PermissionReporter.reportPermissions(this@requestPermissionsWithDialog, *granted.toTypedArray())
            }.request()
    }
}
