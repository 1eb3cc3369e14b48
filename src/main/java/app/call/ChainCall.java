/*
 * Runs one request through a fixed chain of four interceptors: service, retry, logging, then
 * connect. Each interceptor hands the request on through an InterceptorChain, and the call returns
 * the CallResult produced by the first one. A ChainCall instance can execute only once.
 */
package app.call;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import api.Request2;
import app.connect.ConnectInterceptor;
import core.CallResult;
import core.ServiceConfig;
import interceptor.Interceptor2;
import interceptor.InterceptorChain;
import interceptor.RetryInterceptor;
import interceptor.ServiceInterceptor;
import logging.LoggingInterceptor;

public final class ChainCall<R, T> {
    public final ServiceConfig config;
    public final Request2<R, T> request;
    public boolean executed;

    public ChainCall(@NonNull ServiceConfig config, @NonNull Request2<R, T> request) {
        this.request = request;
        this.config = config;
    }

    public final CallResult<R> execute() throws Exception {
        // The flag is tested and set under the instance lock, so only one thread gets past it. Any
        // later call throws IllegalStateException.
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already Executed");
            executed = true;
        }

        List<Interceptor2<R, T>> interceptors = new ArrayList<>();
        Interceptor2<R, T> e = new ServiceInterceptor<>(config.context);
        interceptors.add(e);
        Interceptor2<R, T> eRetryInterceptor = new RetryInterceptor<>();
        interceptors.add(eRetryInterceptor);
        Interceptor2<R, T> eLoggingInterceptor = new LoggingInterceptor<>(request.logger);
        interceptors.add(eLoggingInterceptor);
        Interceptor2<R, T> eConnectInterceptor = new ConnectInterceptor<>();
        interceptors.add(eConnectInterceptor);

        if (interceptors.size() <= 0) {
            throw new AssertionError("最后一个拦截器，无法将请求继续往下传递");
        }

        // The chain starts at index 1 because element 0 is invoked directly on the next line with
        // this chain.
        InterceptorChain<R, T> chain = new InterceptorChain<>(interceptors, 1,
                request, false);

        return interceptors.get(0).intercept(chain);
    }
}
