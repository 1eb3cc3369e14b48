/*
 * Holds a reauth flag and a change log text; the change log getter and setter turn null into an
 * empty string.
 */
package com.gallanor.communication.entity.user;

public class PrivacyBean {

    private boolean reauth;
    private String change_log;

    public boolean isReauth() {
        return reauth;
    }

    public void setReauth(boolean reauth) {
        this.reauth = reauth;
    }

    public String getChange_log() {
        return change_log == null ? "" : change_log;
    }

    public void setChange_log(String change_log) {
        this.change_log = change_log == null ? "" : change_log;
    }

    @Override
    public String toString() {
        // Uses the raw field, which stays null only if setChange_log was never called.
        return "PrivacyBean{" +
                "reauth=" + reauth +
                ", change_log='" + change_log + '\'' +
                '}';
    }
}
