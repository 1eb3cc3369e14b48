package com.brirafen.lib_net.model;

import android.text.TextUtils;

/**
 * Envelope of a book API response: the payload plus the server's result code and message.
 */
public class CommonBaseModel<T> {
    private T data;
    private int err_code;
    private String retcode;
    private String message;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** No error code, and a result code, when the server sends one, of "SUCC". */
    public boolean isSuccess() {
        return err_code == 0 && (TextUtils.isEmpty(retcode) || "SUCC".equals(retcode));
    }
}
