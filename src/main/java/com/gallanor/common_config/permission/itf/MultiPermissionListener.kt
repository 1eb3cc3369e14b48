/*
 * Callback contract for a request covering several permissions. dialogCallback is an optional
 * no-op. onPermissionResult must be implemented and receives an all-granted flag plus three
 * separate permission lists.
 */
package com.gallanor.common_config.permission.itf

import com.gallanor.common_config.permission.PermissionDialogType

interface MultiPermissionListener {

    fun dialogCallback(type: PermissionDialogType){}

    fun onPermissionResult(isAllGranted: Boolean,
                           granted: MutableList<String>,
                           deniedForever: MutableList<String>,
                           denied: MutableList<String>)
}
