/*
 * Base callback for device calls: it extends the network Callback, turns its single-string
 * onFailed into onFailure with an integer code, and lists codes that callers can compare against.
 */
package com.gallanor.miotservice.callback;

import com.gallanor.network.base.Callback;

public abstract class IotCallback<T> extends Callback<T> {

    /**
     * Declared without modifiers inside a class, these are package-private, non-final instance
     * fields, not static constants; success is 0 and the other codes are negative.
     */
    int LOGIN_XIAOMI_ACCOUNT_FAIL          = 1;  //MI登录失败
    int LOGIN_TIME_OUT                     = 2;  //MI登录超时

    int SUCCESS                            = 0;
    int ERROR_PERMISSION_DENIED            = -1;
    int ERROR_DEVICE_OFF_LINE              = -2;
    int ERROR_REQUEST_TIME_OUT             = -3;
    int ERROR_INTERNAL_SERVER_ERROR        = -4;
    int ERROR_INTERNAL_DEVICE_ERROR        = -5;
    int ERROR_INVALID_REQUEST              = -6;
    int ERROR_MSG_TOO_LONG                 = -7;
    int ERROR_MSG_FORMAT_ERROR             = -8;
    int ERROR_UNKNOWN_ERROR                = -9;
    int ERROR_NO_METHOD                    = -10;
    int ERROR_REPEATED_REQUEST             = -11;
    int ERROR_FEQUENT_REQUEST              = -12;
    int ERROR_MAXIMAL_SHARE_REQUEST        = -13;
    int ERROR_SUBDEVICE_NOT_FOUND          = -14;
    int ERROR_SUBDEVICE_NO_METHOD          = -15;
    int ERROR_SUBDEVICE_ERROR              = -16;
    int ERROR_DECRYPT_FAIL                 = -30;
    int ERROR_RESPONSE_JSON_FAIL           = -31;
    int ERROR_UNLOGIN                      = -32;
    int ERROR_NETWORK_ERROR                = -33;
    int ERROR_ENCRYPT_FAIL                 = -34;
    int ERROR_PARAM_JSON_ERROR             = -35;

    int ERROR_ALARM                        = -5001;
    int INVALID                            = -9999;
    int ERROR_JSON_PARSER_EXCEPTION        = -10000;

    /**
     * A plain-string failure from the base Callback becomes onFailure with code -1, the same value
     * as ERROR_PERMISSION_DENIED, so the two cannot be told apart by code.
     */
    @Override
    public void onFailed(String err) {
        onFailure(-1, err);
    }


    /**
     * 调用失败
     */
    public abstract void onFailure(int errCode, String errMsg);
}
