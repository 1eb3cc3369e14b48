/*
 * Holds a re-authorization flag and a change log string; the change log getter and setter both
 * turn null into an empty string, and the flag reads false until set.
 */
package com.gallanor.common.android.entity.gson;

public class PrivacyBean {

    private boolean reauth;
    private String change_log;

    public String getChange_log() {
        return change_log == null ? "" : change_log;
    }

    public boolean isReauth() {
        return reauth;
    }

    public void setChange_log(String change_log) {
        this.change_log = change_log == null ? "" : change_log;
    }

    public void setReauth(boolean reauth) {
        this.reauth = reauth;
    }

    @Override
    public String toString() {
        return "PrivacyBean{" +
                "reauth=" + reauth +
                ", language='" + change_log + '\'' +
                '}';
    }
}
