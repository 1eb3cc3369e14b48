// Stand-in for the document SDK's retry step (package not in the tree, not served): a call that
// throws runs the rest of the chain once more.
package interceptor;

import core.CallResult;
import log.Logger2;

public final class RetryInterceptor<R, T> implements Interceptor2<R, T> {

    @Override
    public CallResult<R> intercept(InterceptorChain<R, T> chain) throws Exception {
        try {
            return chain.proceed(chain.request);
        } catch (Exception e) {
            if (chain.retried) {
                throw e;
            }
            Logger2.log("RetryInterceptor retry after " + e);
            return new InterceptorChain<>(chain.interceptors, chain.index, chain.request, true).proceed(chain.request);
        }
    }
}
