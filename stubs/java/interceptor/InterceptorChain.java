// Stand-in for the document SDK's call chain (package not in the tree, not served): the
// interceptors from index on, the request, and whether this is a retry.
package interceptor;

import java.util.List;

import api.Request2;
import core.CallResult;

public final class InterceptorChain<R, T> {
    public final List<Interceptor2<R, T>> interceptors;
    public final int index;
    public final Request2<R, T> request;
    public final boolean retried;

    public InterceptorChain(List<Interceptor2<R, T>> interceptors, int index, Request2<R, T> request, boolean retried) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.retried = retried;
    }

    public CallResult<R> proceed(Request2<R, T> next) throws Exception {
        if (index >= interceptors.size()) {
            throw new AssertionError("最后一个拦截器，无法将请求继续往下传递");
        }
        return interceptors.get(index).intercept(new InterceptorChain<>(interceptors, index + 1, next, retried));
    }
}
