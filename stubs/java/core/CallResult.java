// Stand-in for the document SDK's call result (package not in the tree, not served): code 0 is
// success.
package core;

public final class CallResult<R> {
    public final int code;
    public final String msg;
    public final R data;

    private CallResult(int code, String msg, R data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <R> CallResult<R> of(int code, String msg, R data) {
        return new CallResult<>(code, msg, data);
    }
}
