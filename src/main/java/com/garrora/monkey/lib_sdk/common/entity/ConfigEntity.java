/*
 * Holds two integer TTL settings, jwt_safe_ttl and refresh_ttl, with a getter and setter for each;
 * the class does no checks or conversions of its own.
 */
package com.garrora.monkey.lib_sdk.common.entity;

public class ConfigEntity {

    private int jwt_safe_ttl;
    private int refresh_ttl;

    public int getJwt_safe_ttl() {
        return jwt_safe_ttl;
    }

    public void setJwt_safe_ttl(int jwt_safe_ttl) {
        this.jwt_safe_ttl = jwt_safe_ttl;
    }

    public int getRefresh_ttl() {
        return refresh_ttl;
    }

    public void setRefresh_ttl(int refresh_ttl) {
        this.refresh_ttl = refresh_ttl;
    }
}
