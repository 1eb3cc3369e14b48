/*
 * Title and body text pair that PermissionSnackbar puts into its custom layout.
 */
package com.gallanor.common_config.permission.other

data class PermissionInfo(
    val title: String,
    val content: String
)
