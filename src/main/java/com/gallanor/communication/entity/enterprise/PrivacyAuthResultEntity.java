package com.gallanor.communication.entity.enterprise;

/**
 * The user's privacy-policy state on the server: whether the current version was received, whether
 * it must be agreed again, and that version's text and token.
 */
public class PrivacyAuthResultEntity {
    private boolean received;
    private boolean reauth;
    private String version;
    private String content;
    private String privacy_token;

    public boolean isReceived() {
        return received;
    }

    public boolean isReauth() {
        return reauth;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getPrivacy_token() {
        return privacy_token;
    }
}
