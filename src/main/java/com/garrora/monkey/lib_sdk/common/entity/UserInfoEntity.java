package com.garrora.monkey.lib_sdk.common.entity;

/**
 * The signed-in user of the SDK.
 */
public class UserInfoEntity implements BaseEntity {
    private String id;

    public String getId() {
        return id;
    }
}
