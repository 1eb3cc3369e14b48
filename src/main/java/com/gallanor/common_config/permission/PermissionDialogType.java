/*
 * Dialog types reported through the listeners' dialogCallback; REFUSE and ALLOW are deprecated.
 */
package com.gallanor.common_config.permission;

public enum PermissionDialogType {
    @Deprecated
    REFUSE,
    @Deprecated
    ALLOW,
    NO_PROCESSING,
    GO_TO_SETTING
}
