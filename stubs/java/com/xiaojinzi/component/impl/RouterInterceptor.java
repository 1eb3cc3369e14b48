// Stand-in for the Component router's interceptor contract (runtime not served).
package com.xiaojinzi.component.impl;

public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {
        RouterRequest request();

        Callback callback();

        /** Hands the request to the next interceptor; past the last one the target opens. */
        void proceed(RouterRequest request) throws Exception;
    }

    interface Callback {
        void onError(Throwable error);
    }
}
