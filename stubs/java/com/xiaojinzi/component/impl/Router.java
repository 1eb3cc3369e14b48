// Stand-in for the Component router's navigation (runtime not served): a request passes the
// interceptors in order, then the activity of this app that handles its uri is started.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public final class Router {

    private Router() {
    }

    /** Errors of the interceptors or of the start reach the callback. */
    public static void navigate(RouterRequest request, List<RouterInterceptor> interceptors,
                                RouterInterceptor.Callback callback) {
        try {
            new Step(interceptors, 0, request, callback).proceed(request);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private static final class Step implements RouterInterceptor.Chain {
        private final List<RouterInterceptor> interceptors;
        private final int index;
        private final RouterRequest request;
        private final RouterInterceptor.Callback callback;

        Step(List<RouterInterceptor> interceptors, int index, RouterRequest request,
             RouterInterceptor.Callback callback) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public RouterRequest request() {
            return request;
        }

        @Override
        public RouterInterceptor.Callback callback() {
            return callback;
        }

        @Override
        public void proceed(RouterRequest next) throws Exception {
            if (index < interceptors.size()) {
                interceptors.get(index).intercept(new Step(interceptors, index + 1, next, callback));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, next.c).setPackage(next.context.getPackageName());
            if (!(next.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            next.context.startActivity(intent);
        }
    }
}
