/*
 * An OkHttp interceptor that throttles two reporting paths. If the same path was attempted less
 * than 2 seconds earlier, it returns a locally built 404 with the text "重复请求" and does not touch
 * the network. Every other path passes straight through. The last attempt time per path lives in a
 * static map shared by all instances and guarded by locking on that map.
 */
package com.jalrorix.util.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RepeatRequestInterceptor implements Interceptor {

    //key: request path  value: lastRequestTime
    public static volatile HashMap<String, Long> lastRequestTimes = new HashMap<>();

    /**
     * Matched exactly against the encoded path, so query strings are ignored but a trailing slash
     * or other prefix makes no match.
     */
    public static final List<String> throttledPaths = new ArrayList<String>(){
        {
            add("/reading/read_duration_report");
            add("/study/post_user_book_daily_duration");
        }
    };

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (throttledPaths.contains(request.url().encodedPath())) {
            String path = request.url().encodedPath();
            Long lastRequestTime;
            synchronized (lastRequestTimes) {
                lastRequestTime = lastRequestTimes.get(path);
                // The time is stored even when the request is then blocked, so each attempt
                // restarts the window. Example: sent at 0 ms, blocked at 1500 (stored as 1500),
                // blocked at 3000 (gap 1500), sent at 5100.
                lastRequestTimes.put(path, System.currentTimeMillis());
            }
            // -1 marks the first request for a path, which is always let through.
            long duration = lastRequestTime == null ? -1 : System.currentTimeMillis() - lastRequestTime;
            if (duration < 2 * 1000 && duration != -1) {
                // The fake response carries the original request and a plain UTF-8 text body, so
                // callers handle it like any server reply.
                ResponseBody body = ResponseBody.create(MediaType.parse("text/plain;charset=utf-8"), "重复请求");
                Response failResp = new Response.Builder()
                        .code(404).message("重复请求")
                        .protocol(Protocol.HTTP_1_1)
                        .request(request)
                        .body(body)
                        .build();
                return failResp;
            }
        }
        return chain.proceed(request);
    }
}
