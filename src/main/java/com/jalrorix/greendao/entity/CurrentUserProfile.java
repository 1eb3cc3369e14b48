/*
 * Keeps the signed-in account's identifier, usersign and expire strings together with a
 * client-side error_code, with identifier marked as the entity's @Id. All fields are private and
 * reached only through the getters and setters.
 */
package com.jalrorix.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * * @Description 当前登陆用户账号
 * * @FileName CurrentUserProfile.java
 *
 */
@Entity
public class CurrentUserProfile {
    @Id
    private String identifier;//用户账号
    private String usersign;
    /**
     * expire is kept as a string and is neither parsed nor compared anywhere in this class.
     */
    private String expire;
    /**
     * error_code is an int, so a profile built with the empty constructor starts at 0.
     */
    private int error_code;//客户端用的错误标志位

    public CurrentUserProfile() {
    }

    public CurrentUserProfile(String identifier, String usersign, String expire, int error_code) {
        this.identifier = identifier;
        this.usersign = usersign;
        this.expire = expire;
        this.error_code = error_code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getExpire() {
        return expire;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUsersign() {
        return usersign;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setUsersign(String usersign) {
        this.usersign = usersign;
    }

    /**
     * Prints all four fields in one line, usersign included.
     */
    @Override
    public String toString() {
        return "CurrentUserProfile{" +
                "identifier='" + identifier + '\'' +
                ", usersign='" + usersign + '\'' +
                ", expire='" + expire + '\'' +
                ", error_code=" + error_code +
                '}';
    }
}
