package com.gallanor.common_config.permission

import com.blankj.utilcode.util.PermissionUtils

/** Whether the app holds [permission]. */
fun isPermissionGranted(permission: String): Boolean = PermissionUtils.isGranted(permission)

/** Opens the system settings page of this app, where permissions can be turned on. */
fun launchAppDetailsSettings() = PermissionUtils.launchAppDetailsSettings()
