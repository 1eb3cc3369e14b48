/*
 * Runs a request through the injected stack, looping until the stack yields a response. An
 * IOException from the stack becomes an error that goes to the request's retry policy. A policy
 * that rethrows ends performRequest with that error; a policy that returns lets the loop try
 * again. On success the stack's bytes are returned together with the milliseconds elapsed since
 * the first attempt.
 */
package com.gallanor.hiotservice.messagechanger.toolbox;

import android.os.SystemClock;

import com.gallanor.hiotservice.messagechanger.GallanorError;
import com.gallanor.hiotservice.messagechanger.GallanorNetwork;
import com.gallanor.hiotservice.messagechanger.GallanorNetworkResponse;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;
import com.gallanor.hiotservice.messagechanger.GallanorRetryPolicy;
import com.gallanor.hiotservice.messagechanger.TimeoutError;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 请求的网络实现
 */
public class GallanorBasicNetwork implements GallanorNetwork {
    //默认超时时间(ms)
    private static final int DEFAULT_TIMEOUT_MS = 3000;

    /**通讯协议实现*/
    private final GallanorInterfaceStack httpStack;

    protected final ByteArrayPool byteArrayPool;

    private static final int DEFAULT_POOL_SIZE = 16 ;

    public GallanorBasicNetwork(GallanorInterfaceStack httpStack){
        // The default pool caps the total held at 16 bytes, so only very small arrays stay pooled.
        this(httpStack,new ByteArrayPool(DEFAULT_POOL_SIZE));
    }

    public GallanorBasicNetwork(GallanorInterfaceStack httpStack, ByteArrayPool pool){
        this.httpStack = httpStack;
        byteArrayPool = pool;
    }

    /**
     *按请求的重试策略处理异常, 不能重试时抛出异常
     * @param logPrefix 日志前缀（未使用）
     * @param request 请求对象
     * @param exception 异常
     */
    private static void retryAfterError(String logPrefix,GallanorRequest<?> request,GallanorError exception) throws GallanorError{
        GallanorRetryPolicy retryPolicy = request.getRetryPolicy();
        request.getTimeoutMs();

        try {
            // The policy decides by throwing or returning. The catch rethrows the error unchanged,
            // so it reaches the caller of performRequest as the policy threw it.
            retryPolicy.retry(exception);
        } catch (GallanorError err) {
            throw err;
        }
    }
    @Override
    public GallanorNetworkResponse performRequest(GallanorRequest<?> request) throws GallanorError {
        // This is taken once, before the loop, so the reported time covers every retry and not
        // just the last attempt.
        long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            RawResponse rawResponse = null;
            byte[] responseContents = null;
            try {
                //通过协议栈执行实际请求
                rawResponse = httpStack.executeRequest(request);
                responseContents = rawResponse.getData();
                long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
                //响应数据组装
                return new GallanorNetworkResponse(responseContents,SystemClock.elapsedRealtime()-requestStart);
            } catch (SocketTimeoutException e) {
                // A socket timeout reaches the policy as TimeoutError; any other IOException
                // reaches it as a plain GallanorError.
                retryAfterError("socket",request,new TimeoutError());
            } catch (IOException e) {
                // Both branches give the policy a fresh GallanorError, so the outcome depends on
                // the policy alone.
                if (responseContents != null) {
                    GallanorNetworkResponse networkResponse = new GallanorNetworkResponse(responseContents,SystemClock.elapsedRealtime()-requestStart);
                    retryAfterError("IOException",request,new GallanorError());
                } else {
                    retryAfterError("IOException",request,new GallanorError());
                }
            }
        }
    }

}
