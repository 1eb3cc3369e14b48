/*
 * OkHttp interceptor that replaces each outgoing request with a signed copy before sending it on.
 * GET requests go through GetRequest, and POST, PUT and DELETE go through PostRequest. Any other
 * method passes through unchanged.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = signRequest(request);
        return chain.proceed(request);
    }

    public static Request signRequest(Request mOld) throws IOException {
        IRequest iRequest = null;
        if ("GET".equals(mOld.method())) {
            iRequest = new GetRequest(mOld);
        } else if ("DELETE".equals(mOld.method())) {
            // DELETE is handled by the same class as POST and PUT.
            iRequest = new PostRequest(mOld);
        } else if ("POST".equals(mOld.method())) {
            iRequest = new PostRequest(mOld);
        } else if ("PUT".equals(mOld.method())) {
            iRequest = new PostRequest(mOld);
        }
        Request request = null;
        if (iRequest != null) {
            request = iRequest.getRequest();
            return request;
        } else {
            return mOld;
        }

    }
}
