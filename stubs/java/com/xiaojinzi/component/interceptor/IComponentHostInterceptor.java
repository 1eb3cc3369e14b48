// Stand-in for the Component router's per-module interceptor table (runtime not served).
package com.xiaojinzi.component.interceptor;

import android.app.Application;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IComponentHostInterceptor {
    void onCreate(Application application);

    void onDestroy();

    /** Global interceptors of the module. */
    List<InterceptorBean> a();

    /** Interceptor classes by name. */
    Map<String, Class<? extends RouterInterceptor>> c();

    /** The interceptor registered under the name, or null. */
    RouterInterceptor f(String name);

    /** Names of the interceptors. */
    Set<String> h();

    /** A global interceptor of a module. */
    class InterceptorBean {
    }
}
