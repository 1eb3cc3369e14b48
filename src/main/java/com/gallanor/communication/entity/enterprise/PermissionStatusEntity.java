package com.gallanor.communication.entity.enterprise;

/**
 * Answer to a permission report: its status ("success" when recorded) and the token the server
 * gives an anonymous user's report.
 */
public class PermissionStatusEntity {
    private String status;
    private String permission_token;

    public String getStatus() {
        return status;
    }

    public String getPermission_token() {
        return permission_token;
    }
}
