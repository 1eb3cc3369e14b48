package com.gallanor.gigres.utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Signs each request to the printer's web service with HTTP Basic credentials: the web service's
 * administrator and the given password (empty when none is set).
 */
public class BasicAuthInterceptor implements Interceptor {
    private final String credentials;

    public BasicAuthInterceptor(String password) {
        credentials = Credentials.basic("admin", password == null ? "" : password);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build());
    }
}
