/*
 * Callback contract for a single-permission request. Every method has an empty default, so
 * implementers override only the outcomes they need.
 */
package com.gallanor.common_config.permission.itf

import com.gallanor.common_config.permission.PermissionDialogType

interface SinglePermissionListener {

    fun dialogCallback(type: PermissionDialogType){}

    fun onGranted(permission: String){}

    fun onDenied(){}

    fun onDeniedForever(){}

}
