/*
 * Generic response envelope holding an error code, an error message, a trace id, a server
 * timestamp and a typed data payload. OSSPresenter reads getData from a ResultEntity<String>. The
 * setters cover data, code, message and time, so a result can also be built locally, but trace_id
 * has no setter and stays null in that case.
 */
package com.garrora.monkey.lib_sdk.common.entity;

public class ResultEntity<T> {

    /* 错误码 */
    private int error_code;
    /* 错误信息 */
    private String error_msg;
    /* 唯一性请求ID，供接口用来定位错误用 */
    private String trace_id;
    /* 时间戳 */
    private long server_time;
    /* 数据结构 */
    private T data;


    public int getErrorCode() {
        return error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }


    public long getServerTime() {
        return server_time;
    }

    /**
     * Null when the response carried no payload; callers such as OSSPresenter pass the value on
     * without checking it first.
     */
    public T getData() {
        return data;
    }

    public String getTraceId() {
        return trace_id;
    }

    @Override
    public String toString() {
        return "ResultEntity{" +
                "error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                ", server_time=" + server_time +
                ", data=" + data +
                ", trace_id='" + trace_id + '\'' +
                '}';
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Together with the other setters, this lets a result be created on the client side, for
     * example to report a local failure in the same shape as a server reply.
     */
    public void setErrorCode(int errorCode) {
        this.error_code = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.error_msg = errorMsg;
    }

    public void setServerTime(long serverTime) {
        this.server_time = serverTime;
    }


}
