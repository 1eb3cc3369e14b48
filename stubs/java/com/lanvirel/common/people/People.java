// Stand-in for the IoT SDK's signed-in account (outside SDK that no registry serves): the user
// and the tokens that authorise cloud calls.
package com.lanvirel.common.people;

public class People {
    private final String accessToken;
    private final String userId;
    private String userName;
    private String macKey;
    private String macAlgorithm;
    private boolean oauth = true;

    public People(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }

    /** True when the tokens come from the account sign-in rather than a linked home account. */
    public boolean isOauth() {
        return oauth;
    }
}
