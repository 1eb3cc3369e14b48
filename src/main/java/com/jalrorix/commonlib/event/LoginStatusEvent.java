/*
 * Event that carries whether the user is logged in and whether a login is needed.
 */
package com.jalrorix.commonlib.event;

public class LoginStatusEvent {
    public boolean isLogin;
    public boolean isNeedLogin;

    /**
     * The single-argument form always sets isNeedLogin to false.
     */
    public LoginStatusEvent(boolean isLogin) {
        this.isNeedLogin = false;
        this.isLogin = isLogin;
    }

    public LoginStatusEvent(boolean isLogin, boolean isNeedLogin) {
        this.isLogin = isLogin;
        this.isNeedLogin = isNeedLogin;
    }

}
