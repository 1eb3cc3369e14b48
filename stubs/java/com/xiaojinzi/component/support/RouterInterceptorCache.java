// Stand-in for the Component router's interceptor cache (runtime not served): one instance per
// interceptor class, made through its no-argument constructor even when that is private.
package com.xiaojinzi.component.support;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class RouterInterceptorCache {

    private static final Map<Class<?>, RouterInterceptor> cache = new HashMap<>();

    private RouterInterceptorCache() {
    }

    public static synchronized RouterInterceptor b(Class<? extends RouterInterceptor> tClass) {
        RouterInterceptor interceptor = cache.get(tClass);
        if (interceptor == null) {
            try {
                Constructor<? extends RouterInterceptor> constructor = tClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                interceptor = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cache.put(tClass, interceptor);
        }
        return interceptor;
    }
}
