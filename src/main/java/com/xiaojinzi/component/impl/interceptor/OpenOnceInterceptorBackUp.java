/*
 * Tracks the host, path and time of the last request it let through in instance fields shared by
 * every call on the single instance. An accepted request overwrites them and proceeds down the
 * chain; a rejected one goes only to the callback's error path.
 */
package com.xiaojinzi.component.impl.interceptor;

import android.net.Uri;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.error.ignore.NavigationFailException;
import com.xiaojinzi.component.impl.RouterInterceptor;

/**
 * Rejects a request to the same host and path as the previous one when it comes within the configured interval.
 */
public class OpenOnceInterceptorBackUp implements RouterInterceptor {

    private String lastHost;
    private String lastPath;
    private long lastTime;

    private OpenOnceInterceptorBackUp() {
    }

    @Override
    public void intercept(Chain chain) throws Exception {
        Uri uri = chain.request().c;
        // These locals shadow the fields of the same name; the fields keep the last accepted
        // request until the else branch overwrites them.
        String lastHost = uri.getHost();
        String lastPath = uri.getPath();
        long lastTime = System.currentTimeMillis();
        // With an interval of 1000, a request accepted at 5000 followed by the same host and path
        // at 5600 gives 600 < 1000 and fails, while one at 6200 passes. A rejection leaves the
        // fields alone, so the window counts from the last accepted request.
        if (lastHost.equals(this.lastHost)
                && lastPath.equals(this.lastPath)
                && (lastTime - this.lastTime) < Component.d().e()) {
            chain.callback()
                    .onError(new NavigationFailException(
                            new StringBuilder("same request can't launch twice in a second, target uri is：")
                                    .append(uri.toString())
                                    .toString()
                    ));
        } else {
            this.lastHost = lastHost;
            this.lastPath = lastPath;
            this.lastTime = lastTime;
            chain.proceed(chain.request());
        }
    }

    public static OpenOnceInterceptorBackUp getInstance() {
        return OpenOnceInterceptorBackUp.SingletonInstance.getInstance();
    }

    /**
     * Holder class: the instance is created when the holder is first initialized, which here
     * happens on the first getInstance call.
     */
    public static class SingletonInstance {

        private static final OpenOnceInterceptorBackUp instance = new OpenOnceInterceptorBackUp();

        private SingletonInstance() {
        }

        public static OpenOnceInterceptorBackUp getInstance() {
            return OpenOnceInterceptorBackUp.SingletonInstance.instance;
        }

    }

}
