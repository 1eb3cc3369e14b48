/*
 * Event whose intent string says which login-related change happened. Each static obtain method
 * builds one kind and fills only the field that kind uses. Receivers should check getIntent()
 * first and then read userId, type or wechatResp for the matching kind. Fields a kind does not set
 * stay null or 0.
 */
package com.garrora.monkey.lib_sdk.events;

public class LoginEvent {
    /**
     * Intent values are distinct strings prefixed with the class name; compare them with equals.
     */
    public static final String EVENT_LOGIN_OUT = "LoginEvent.EVENT_LOGIN_OUT";
    public static final String EVENT_LOGIN = "LoginEvent.EVENT_LOGIN";
    public static final String EVENT_REFRESH_USER_INFO = "LoginEvent.EVENT_REFRESH_USER_INFO";
    public static final String EVENT_WECHAT_LOGIN = "LoginEvent.EVENT_WECHAT_LOGIN";
    public static final String EVENT_COMPLETE_USER_INFO = "LoginEvent.EVENT_COMPLETE_USER_INFO";
    private String intent;
    private String userId;
    private Object wechatResp;
    /**
     * Public and mutable, unlike the other fields; only obtainUpdateUserInfo sets it.
     */
    public int type;

    public static LoginEvent obtainCompleteUserInfo() {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.intent = EVENT_COMPLETE_USER_INFO;
        return loginEvent;
    }

    public static LoginEvent obtainExitAccount() {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.intent = EVENT_LOGIN_OUT;
        return loginEvent;
    }

    /**
     * The only factory that fills userId; for other kinds getUserId() returns null.
     */
    public static LoginEvent obtainLoginSuccessEvent(String userId) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.intent = EVENT_LOGIN;
        loginEvent.userId = userId;
        return loginEvent;
    }

    public static LoginEvent obtainUpdateUserInfo(int type) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.intent = EVENT_REFRESH_USER_INFO;
        loginEvent.type = type;
        return loginEvent;
    }

    /**
     * Stored as a plain Object; receivers must cast it to whatever type the sender passed.
     */
    public static LoginEvent obtainWechatLoginEvent(Object content) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.intent = EVENT_WECHAT_LOGIN;
        loginEvent.wechatResp = content;
        return loginEvent;
    }

    public String getIntent() {
        return intent;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public Object getWechatResp() {
        return wechatResp;
    }

}
