/*
 * An OkHttp interceptor that watches how often paths are requested. After the call completes, if
 * the URL host equals PreferenceUtil.getEnvType(context) and the "request_frequency" preference is
 * true, it compares the current time with the last stored time for the same encoded path in the
 * "request_list" preferences. When the gap is under 2 seconds it posts a RequestFrequencyEvent on
 * the default EventBus. The response is always returned unchanged.
 */
package com.jalrorix.util.network;

import android.content.Context;
import android.text.TextUtils;

import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RequestStatisticsInterceptor implements Interceptor {
    Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The check runs after proceed, so the message can include the response code, and a
        // failing call skips the check entirely.
        Response response = chain.proceed(request);
        if (TextUtils.equals(url.host(), PreferenceUtil.getEnvType(context))) {
            if (PreferenceUtil.getBooleanPref(context,"request_frequency",false)){
                long old = PreferenceUtil.getInstance(context).getSharedPrefs("request_list").getLong(url.encodedPath(), 0);
                // 0 means the path has no earlier record. Example: a stored time of 10000 and a
                // current time of 11200 give 1200, which triggers the event.
                long duration = old == 0 ? 0 : System.currentTimeMillis() - old;
                // Stored on every matching call, so the gap is always measured between consecutive
                // calls.
                PreferenceUtil.getInstance(context).getSharedPrefs("request_list").edit().putLong(url.encodedPath(), System.currentTimeMillis()).apply();
                int i = response.code();
                if (duration < 2 * 1000 && duration != 0) {
                    // The message holds the response code, the gap in milliseconds and the path.
                    String msg = Utils.format("请求结果: %d,\n两次请求间隔: %d ms,\n请求路径 :%s",i, duration, url.encodedPath());
                    EventBus.getDefault().post(new RequestFrequencyEvent(msg));
                }
            }
        }
        return response;
    }
}
