package com.jalrorix.commonlib.model;

/** Answer of the SMS code request: retcode SUCC or not, with msg telling the failure and img_code whether an image captcha is needed. */
public class LoginResult {
    public String retcode;
    public String message;
    public String msg;
    public String img_code;
}
