package com.gallanor.communication.entity.enterprise;

/**
 * Answer to a privacy submission: its status and the privacy token the server issued.
 */
public class StatusStrEntity {
    private String status;
    private String privacy_token;

    public String getStatus() {
        return status;
    }

    public String getPrivacy_token() {
        return privacy_token;
    }
}
