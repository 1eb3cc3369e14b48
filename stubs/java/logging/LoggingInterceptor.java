// Stand-in for the document SDK's call logging (package not in the tree, not served).
package logging;

import core.CallResult;
import interceptor.Interceptor2;
import interceptor.InterceptorChain;
import log.Logger2;

public final class LoggingInterceptor<R, T> implements Interceptor2<R, T> {
    private final String tag;

    public LoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public CallResult<R> intercept(InterceptorChain<R, T> chain) throws Exception {
        Logger2.log(tag + " request type=" + chain.request.type + " model=" + chain.request.model);
        CallResult<R> result = chain.proceed(chain.request);
        Logger2.log(tag + " result code=" + result.code + " msg=" + result.msg);
        return result;
    }
}
