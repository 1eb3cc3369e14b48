/*
 * Two-action dialog callback: both confirm and cancel must be implemented.
 */
package com.gallanor.common_config.permission.itf

interface PermissionDialogListener {
    fun onConfirm()
    fun onCancel()
}
