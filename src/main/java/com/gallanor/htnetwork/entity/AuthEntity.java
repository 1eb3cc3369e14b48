package com.gallanor.htnetwork.entity;

/**
 * Who a signed request is made for: the user's id, union id and token.
 */
public class AuthEntity {
    private final String id;
    private final String unionid;
    private final String token;

    public AuthEntity(String id, String unionid, String token) {
        this.id = id;
        this.unionid = unionid;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getToken() {
        return token;
    }
}
