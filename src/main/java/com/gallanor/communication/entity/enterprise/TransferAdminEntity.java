package com.gallanor.communication.entity.enterprise;

/**
 * A request to hand a team's administration to another member: its id, verification code and status.
 */
public class TransferAdminEntity {
    private String id;
    private String verify_code;
    private int status;

    public String getId() {
        return id;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public int getStatus() {
        return status;
    }
}
