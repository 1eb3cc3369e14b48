/*
 * Base for per-module interceptor registries. Subclasses fill the interceptors map in initialize,
 * and c, f and h each run initialize first if it has not yet run. c returns a copy of the map, h
 * returns its live key set, f resolves one key through RouterInterceptorCache, and a always
 * returns an empty list.
 */
package com.xiaojinzi.component.impl.interceptor;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.interceptor.IComponentHostInterceptor;
import com.xiaojinzi.component.support.RouterInterceptorCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class ModuleInterceptorImpl implements IComponentHostInterceptor {

    /**
     * Set only by the base initialize, so if a subclass override skips the super call, the fill
     * runs again on every access.
     */
    private boolean initialized = false;

    public Map<String, Class<? extends RouterInterceptor>> interceptors = new HashMap<>();

    public ModuleInterceptorImpl() {
    }

    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public @NonNull
    Map<String, Class<? extends RouterInterceptor>> c() {
        if (!initialized) {
            initialize();
        }
        // A copy, so callers that change the result leave the registry untouched.
        return new HashMap<>(interceptors);
    }

    /**
     * Fills the interceptor map lazily; subclasses register their entries and call super.
     */
    @UiThread
    @CallSuper
    public void initialize() {
        initialized = true;
    }

    @NonNull
    @Override
    @UiThread
    public List<InterceptorBean> a() {
        return Collections.emptyList();
    }

    @Override
    @UiThread
    public @Nullable RouterInterceptor f(@Nullable String key) {
        // A null key returns null before any initialization; a key missing from the map also
        // returns null.
        if (key == null) {
            return null;
        }
        if (!initialized) {
            initialize();
        }
        Class<? extends RouterInterceptor> interceptorClass = interceptors.get(key);
        if (interceptorClass == null) {
            return null;
        }
        return RouterInterceptorCache.b(interceptorClass);
    }

    @Override
    public @NonNull Set<String> h() {
        if (!initialized) {
            initialize();
        }
        // A view backed by the map, not a copy, so it reflects later changes to interceptors.
        return interceptors.keySet();
    }

}
