/*
 * Integer codes fall into two groups. Local codes such as 103 to 106, -100 and 499 are what
 * CallbackObserver assigns to transport and HTTP failures. Server codes come from
 * ResultEntity.getErrorCode, where 0 is success and the 1010xx codes concern tokens and sessions.
 * The two groups' values do not overlap, so 101 and 101001 stay distinct.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

public class ErrorCode {
    public static final int CODE_ALL_ERROR = 101;
    public static final int CODE_DEFAULT_ERROR = 102;
    public static final int CODE_CONNECT_EXCEPTION = 103;
    public static final int CODE_UNKNOWNHOST_EXCEPTION = 104;
    public static final int CODE_TIMEOUT = 105;
    public static final int CODE_LOCAL_EXCEPTION = -100;
    public static final int CODE_TOKEN_TIMEOUT = 106;
    public static final int CODE_HTTP_RECOGNITION_TIMEOUT=499;



    public static final int CODE_SUCCESS=0;
    public static final int CODE_TOKEN_LACK=101001;
    public static final int CODE_TOKEN_EXPIRED=101002;
    public static final int CODE_TOKEN_INVALID=101003;
    public static final int CODE_TOKEN_ERROR=101004;
    public static final int CODE_USER_LOST=101005;
    public static final int CODE_TOKEN_IN_USE=101007;


    public static final int CODE_4009=4009;
    public static final int CODE_4011=4011;
    public static final int CODE_4012=4012;
    public static final int CODE_4013=4013;
    public static final int CODE_4014=4014;

    public static final int CODE_40010=40010;
    public static final int CODE_40011=40011;
    public static final int CODE_40012=40012;
    public static final int CODE_40013 = 40013;



    public static final int CODE_TIME_ERROR=102002;

    public static final int SMS_ERROR = 102008;



    /**
     * Returns true only for 103 and 104, connection and unknown host; a timeout, 105, returns
     * false.
     */
    public static boolean isNetUnavailable(int code){
        if(ErrorCode.CODE_CONNECT_EXCEPTION==code||ErrorCode.CODE_UNKNOWNHOST_EXCEPTION==code){
            return true;
        }
        return false;
    }
}
