package com.gallanor.communication.entity.enterprise;

/**
 * State of a team request: its id, verification code and status (0 pending, 1 accepted, 2 refused).
 */
public class StatusEntity {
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
