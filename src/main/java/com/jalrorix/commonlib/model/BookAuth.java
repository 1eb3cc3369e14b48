package com.jalrorix.commonlib.model;

/**
 * Reply of the book-auth request: error_code 0 grants access for auth_user, 1001 asks for a login,
 * any other code comes with errmsg. It is also stored as JSON under "wy_sdk_auth" and read back
 * when the request fails.
 */
public class BookAuth {
    public int error_code;
    public String errmsg;
    public String auth_user;
    public String auth_token;
    public long expire_time;

    @Override
    public String toString() {
        return "BookAuth{error_code=" + error_code + ", errmsg='" + errmsg + "', auth_user='" + auth_user + "'}";
    }
}
