/*
 * Holds one user's account profile along with a nested token object and two lists. Every String
 * getter returns "" in place of null, and every String setter stores "" when given null, so
 * callers can read text fields without null checks. The nested XmTokenEntity is created on first
 * read if absent, so getXm_token never returns null. The two list fields are not guarded: they
 * stay null until set and are stored and returned as the same reference.
 */
package com.gallanor.comres.iot.miot;

import java.util.List;

public class MiUserInfoEntity {
    private String avatar;
    private String country_code;
    private String email;
    private String id;
    private int is_active;
    private long loginTime;
    private String mobile;
    private int nation_code;
    private String nick_name;
    private String platform;
    private String token;
    private String unionid;
    private String username;
    /**
     * Null until set or first read; getXm_token fills it in, so read it through the getter rather
     * than directly.
     */
    private XmTokenEntity xm_token;
    private List<PrivacyAuthBean> privacy_auth;
    private List<String> third_account;

    /**
     * Creates and stores an empty token on first call, so later calls return that same instance
     * and edits made through it persist in this object; after setXm_token(null) the next call
     * builds a fresh empty token.
     */
    public XmTokenEntity getXm_token() {
        if (xm_token == null) {
            xm_token = new XmTokenEntity();
        }
        return xm_token;
    }

    public String getAvatar() {
        // Example: a profile with no avatar yields "", not null; the same null-to-"" rule applies
        // to every String getter here.
        return avatar == null ? "" : avatar;
    }

    public String getCountry_code() {
        return country_code == null ? "" : country_code;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getIs_active() {
        // Primitive fields have no null state and read 0 when never set.
        return is_active;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public int getNation_code() {
        return nation_code;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public List<PrivacyAuthBean> getPrivacy_auth() {
        // No null guard: returns null if the list was never set, and otherwise the stored list
        // itself, so changes to it alter this object.
        return privacy_auth;
    }

    public List<String> getThird_account() {
        return third_account;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setAvatar(String value) {
        // Null is stored as "", so a field written through a setter is never null; fields never
        // set stay null but still read as "" through the getters.
        this.avatar = value == null ? "" : value;
    }

    public void setCountry_code(String value) {
        this.country_code = value == null ? "" : value;
    }

    public void setEmail(String value) {
        this.email = value == null ? "" : value;
    }

    public void setId(String value) {
        this.id = value == null ? "" : value;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String value) {
        this.mobile = value == null ? "" : value;
    }

    public void setNation_code(int nation_code) {
        this.nation_code = nation_code;
    }

    public void setNick_name(String value) {
        this.nick_name = value == null ? "" : value;
    }

    public void setPlatform(String value) {
        this.platform = value == null ? "" : value;
    }

    public void setPrivacy_auth(List<PrivacyAuthBean> privacy_auth) {
        // Assigns the caller's list reference directly, with no copy and no null check.
        this.privacy_auth = privacy_auth;
    }

    public void setThird_account(List<String> third_account) {
        this.third_account = third_account;
    }

    public void setToken(String value) {
        this.token = value == null ? "" : value;
    }

    public void setUnionid(String value) {
        this.unionid = value == null ? "" : value;
    }

    public void setUsername(String value) {
        this.username = value == null ? "" : value;
    }

    public void setXm_token(XmTokenEntity xm_token) {
        // Null is accepted here, unlike the String setters; the getter then replaces it with an
        // empty token on the next read.
        this.xm_token = xm_token;
    }

    /**
     * One privacy-consent entry pairing a type number with a boolean status; with nothing set they
     * read 0 and false.
     */
    public static class PrivacyAuthBean {
        private boolean status;
        private int type;

        public int getType() {
            return type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
