// Stand-in for the Component router's service registry (runtime not served): services are kept by
// interface and created on first request.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.SingletonCallable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {

    private static final Map<Class<?>, SingletonCallable<?>> services = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    /** Registers the implementation of an interface. */
    public static <T> void e(Class<T> tClass, SingletonCallable<? extends T> callable) {
        services.put(tClass, callable);
    }

    /** Unregisters the interface. */
    public static void l(Class<?> tClass) {
        services.remove(tClass);
    }

    /** The implementation of the interface, or null when none is registered. */
    public static <T> T c(Class<T> tClass) {
        SingletonCallable<?> callable = services.get(tClass);
        return callable == null ? null : tClass.cast(callable.get());
    }
}
