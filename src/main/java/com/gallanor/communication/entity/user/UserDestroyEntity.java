/*
 * Holds a token string and a boxed expiration number; neither getter replaces null.
 */
package com.gallanor.communication.entity.user;

public class UserDestroyEntity {

    private String token;
    /**
     * Boxed, so it is null when unset; unbox it only after a null check.
     */
    private Integer expiration;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getExpiration() {
        return expiration;
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
    }

    @Override
    public String toString() {
        return "UserDestroyEntity{" +
                "token='" + token + '\'' +
                ", expiration=" + expiration +
                '}';
    }
}
