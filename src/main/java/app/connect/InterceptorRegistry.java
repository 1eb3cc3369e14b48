/*
 * Holds one shared map from string keys to interceptors, which ConnectInterceptor reads.
 * Construction registers an IntentInterceptor under the intent key.
 */
package app.connect;

import java.util.HashMap;

import intent.IntentInterceptor;
import interceptor.Interceptor2;

/**
 * 拦截器 注册器
 */
public final class InterceptorRegistry {
    public static final InterceptorRegistry instance = new InterceptorRegistry();
    public final HashMap<Object, Interceptor2> interceptors = new HashMap<>();

    public InterceptorRegistry() {
        interceptors.put("intent_connect_interceptor", new IntentInterceptor());
    }
}
