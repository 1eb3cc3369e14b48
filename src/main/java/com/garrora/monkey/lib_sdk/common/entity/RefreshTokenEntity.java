/*
 * Carries a refreshed access token and its lifetime in expires_in; token_type has no getter.
 */
package com.garrora.monkey.lib_sdk.common.entity;

/**
 * 刷新token
 */
public class RefreshTokenEntity {
    private String token_type;
    private String access_token;
    private int expires_in;

    public String getAccessToken() {
        return access_token;
    }

    public int getExpiresIn() {
        return expires_in;
    }
}
