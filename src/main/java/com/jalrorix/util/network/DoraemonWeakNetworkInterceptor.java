/*
 * Simulates a degraded network for OkHttp calls when the shared NetConfig's sending flag is on,
 * and picks a mode from its retryCount value. Mode 1 waits intervalMs, lets the real call run,
 * then returns a 400 with an empty body and a connect-failure message. Mode 2 passes the call
 * through with the request and response bodies wrapped in speed-limit body classes. Any other
 * value lets the call run and returns a 400 with a host-resolution message. With the flag off,
 * requests pass through untouched.
 */
package com.jalrorix.util.network;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DoraemonWeakNetworkInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetConfig.Holder.getInstance().sending.get()) {
            return chain.proceed(chain.request());
        }
        switch (NetConfig.Holder.getInstance().retryCount) {
            case 1:
                NetConfig config = NetConfig.Holder.getInstance();
                // Blocks the calling thread before the request is sent, so with intervalMs of 3000
                // the caller waits 3000 ms plus the real call's time and gets a message ending
                // "after 3000ms".
                SystemClock.sleep(config.intervalMs);
                Response response = chain.proceed(chain.request());
                ResponseBody empty = ResponseBody.create(response.body().contentType(), "");
                // The real body is closed so its resources are released; the builder below keeps
                // the response's headers and request but replaces its code, message and body.
                response.close();
                return response.newBuilder().code(400)
                        .message(String.format("failed to connect to %s  after %dms",
                                chain.request().url().host(),
                                config.intervalMs))
                        .body(empty)
                        .build();
            case 2:
                NetConfig config2 = NetConfig.Holder.getInstance();
                Request request = chain.request();
                RequestBody body = request.body();
                // A request with no body, such as a GET, is sent unchanged. A body is wrapped only
                // when maxInFlight is positive, but the request is rebuilt either way.
                if (body != null) {
                    if (config2.maxInFlight > 0) {
                        body = new SpeedLimitRequestBody(config2.maxInFlight, body);
                    }
                    request = request.newBuilder().method(request.method(), body).build();
                }
                Response response2 = chain.proceed(request);
                ResponseBody body2 = response2.body();
                if (config2.concurrency > 0){
                    body2 = new SpeedLimitResponseBody(config2.concurrency, body2);
                }
                return response2.newBuilder().body(body2).build();
            default:
                NetConfig config3 = NetConfig.Holder.getInstance();
                Response response3 = chain.proceed(chain.request());
                ResponseBody empty3 = ResponseBody.create(response3.body().contentType(), "");
                response3.close();
                return response3.newBuilder().code(400)
                        .message(String.format("Unable to resolve host %s: No address associated with hostname",
                                chain.request().url().host()))
                        .body(empty3)
                        .build();
        }
    }

}
