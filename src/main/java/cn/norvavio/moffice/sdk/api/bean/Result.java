package cn.norvavio.moffice.sdk.api.bean;

/**
 * Outcome of an SDK call: code 0 is success, anything else a failure, which a fresh Result is.
 */
public class Result<T> {
    public int code = -1;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "Result{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
