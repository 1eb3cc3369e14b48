// Stand-in for the document SDK's call interceptor contract (package not in the tree, not served).
package interceptor;

import core.CallResult;

public interface Interceptor2<R, T> {
    CallResult<R> intercept(InterceptorChain<R, T> chain) throws Exception;
}
