/*
 * Integer codes passed to upload-failure callbacks, plus substrings searched for in OSS service
 * error messages to spot rejected credentials.
 */
package com.garrora.monkey.lib_sdk.library.alioss;

public class OSSStatus {

    public static final int CODE_TOKEN_INVALID = 1;
    public static final int CODE_UPLOAD_FAILED = 3;
    public static final int CODE_NET_FAILED = 4;
    public static final int CODE_NET_SLOW = 5;

    /**
     * Matched with contains on the raw service message, not compared to a status field.
     */
    public static final String CODE_403 = "403";
    public static final String CODE_INVALID_ACCESS_KEY_ID = "InvalidAccessKeyId";
    public static final String CODE_SECURITY_TOKEN_EXPIRED = "SecurityTokenExpired";
}
